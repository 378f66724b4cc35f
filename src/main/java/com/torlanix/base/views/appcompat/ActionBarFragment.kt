package com.torlanix.base.views.appcompat

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.announcement.analytics.Analytics
import app.shop.base.ui.elevation.ElevationLevel

/**
 * A screen shown in an activity with an action bar: sets the bar's title or custom view and its
 * elevation (getToolbarElevation, on resume), and reports the screen to analytics.
 */
open class ActionBarFragment : Fragment() {
    val actionBarHelper = ActionBarHelper()

    val appCompatActivity: AppCompatActivity?
        get() = activity as? AppCompatActivity

    /** The same activity, as the info module's detail names it. */
    val actionBarActivity: AppCompatActivity?
        get() = appCompatActivity

    /** Shows the title in the action bar (the info module's detail). */
    fun showTitle(title: String?) = setActionBarTitle(title)

    open fun getToolbarElevation(): ElevationLevel = ElevationLevel.LevelOne

    /** PageType.DontChange leaves the action bar's elevation as the host activity set it. */
    open fun getPageType(): app.announcement.base.ui.helper.PageType? = null

    override fun onResume() {
        super.onResume()
        if (getPageType() != app.announcement.base.ui.helper.PageType.DontChange) appCompatActivity?.supportActionBar?.let {
            it.elevation = getToolbarElevation().dp * resources.displayMetrics.density
        }
    }

    fun setCustomActionBarView(view: View) = actionBarHelper.setCustomView(view, appCompatActivity)

    /** Shows the title in the hosting activity's action bar; nothing when it has none. */
    open fun setActionBarTitle(title: String?) = actionBarHelper.setTitle(title, appCompatActivity)

    open fun setActionBarTitleRes(@StringRes titleRes: Int) {
        setActionBarTitle(getString(titleRes))
    }

    /** Reports the screen this fragment shows. */
    fun setGaScreenName(screenName: String?) = Analytics.getInstance().trackGaScreen(screenName)

    open fun sendGaScreenName(screenName: String?) = setGaScreenName(screenName)

    // settings (SwitchLangFragment): the screen's own toolbar becomes the action bar, when there is one and the
    // activity has no bar yet (the holder's toolbar already is it: made again, it would drop the close the screen set)
    fun setToolbar(toolbar: androidx.appcompat.widget.Toolbar?) {
        toolbar?.takeIf { appCompatActivity?.supportActionBar == null }?.let { appCompatActivity?.setSupportActionBar(it) }
    }
}
