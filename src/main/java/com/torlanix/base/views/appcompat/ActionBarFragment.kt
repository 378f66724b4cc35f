package com.torlanix.base.views.appcompat

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.announcement.analytics.Analytics
import app.shop.base.ui.elevation.ElevationLevel

/**
 * A fragment that owns its activity's action bar while it is shown: its title or custom view, and
 * the bar's elevation (getToolbarElevation) on resume.
 */
open class ActionBarFragment : Fragment() {
    val actionBarHelper = ActionBarHelper()

    val appCompatActivity: AppCompatActivity?
        get() = activity as? AppCompatActivity

    open fun getToolbarElevation(): ElevationLevel = ElevationLevel.LevelOne

    override fun onResume() {
        super.onResume()
        appCompatActivity?.supportActionBar?.let {
            it.elevation = getToolbarElevation().dp * resources.displayMetrics.density
        }
    }

    fun setCustomActionBarView(view: View) = actionBarHelper.setCustomView(view, appCompatActivity)

    fun setActionBarTitle(title: CharSequence?) = actionBarHelper.setTitle(title, appCompatActivity)

    /** Reports the screen this fragment shows. */
    fun setGaScreenName(screenName: String?) = Analytics.getInstance().trackGaScreen(screenName)

    // The wish list's screens (TraceTelreMexFragment).

    fun setActionBarTitleRes(@androidx.annotation.StringRes titleRes: Int) = setActionBarTitle(getString(titleRes))

    fun sendGaScreenName(screenName: String?) = setGaScreenName(screenName)
}
