package com.torlanix.base.views.appcompat

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.announcement.analytics.Analytics

/**
 * A screen shown in an activity with an action bar: sets the bar's title and reports the screen
 * to analytics.
 */
open class ActionBarFragment : Fragment() {

    /** Shows the title in the hosting activity's action bar; nothing when it has none. */
    open fun setActionBarTitle(title: String?) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }

    open fun setActionBarTitleRes(@StringRes titleRes: Int) {
        setActionBarTitle(getString(titleRes))
    }

    open fun sendGaScreenName(screenName: String?) {
        Analytics.getInstance().trackGaScreen(screenName)
    }
}
