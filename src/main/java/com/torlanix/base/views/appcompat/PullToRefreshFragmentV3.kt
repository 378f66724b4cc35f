package com.torlanix.base.views.appcompat

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.announcement.base.ui.helper.ActionBarElevation
import app.announcement.core.util.ext.ActionBarLevel
import app.shop.base.ui.elevation.ElevationLevel

/**
 * An action-bar screen with pull to refresh: the subclass sets [swipeRefreshLayout] in its view and
 * calls [setupSwipeRefreshLayout]; a pull (or [reload]) calls [onRefresh], and
 * [onRefreshComplete] stops the spinner. The bar's elevation comes from
 * [provideActionBarElevation]; DontChange leaves it as it was.
 */
abstract class PullToRefreshFragmentV3 : ActionBarFragment(), SwipeRefreshLayout.OnRefreshListener {

    var swipeRefreshLayout: SwipeRefreshLayout? = null

    /** The hosting activity; read only while the fragment is attached. */
    val compatActivity: AppCompatActivity
        get() = requireActivity() as AppCompatActivity

    open fun provideActionBarElevation(): ActionBarElevation = ActionBarElevation.LevelOne

    /** The bar's elevation where a screen gives it (the search results); else by provideActionBarElevation. */
    open fun getElevationLevel(): ElevationLevel? = null

    override fun getToolbarElevation(): ElevationLevel = getElevationLevel() ?:
        if (provideActionBarElevation() == ActionBarElevation.LevelZero) ElevationLevel.LevelZero else ElevationLevel.LevelOne

    override fun onResume() {
        val bar = appCompatActivity?.supportActionBar
        val before = bar?.elevation
        super.onResume()
        if (provideActionBarElevation() == ActionBarElevation.DontChange && bar != null && before != null) {
            bar.elevation = before
        }
    }

    fun setupSwipeRefreshLayout() {
        swipeRefreshLayout?.setOnRefreshListener(this)
    }

    open fun setupSwipeRefresh() = setupSwipeRefreshLayout()

    /** Shows the spinner and loads again, as a pull does. */
    fun reload() {
        swipeRefreshLayout?.isRefreshing = true
        onRefresh()
    }

    /** Stops the pull-to-refresh spinner. */
    fun onRefreshComplete() {
        swipeRefreshLayout?.isRefreshing = false
    }

    // The category list (TelreMexFragment): the items seen since the last load, and the action
    // bar's custom view.

    val seenItems = SeenItems()

    val actionBarViews = ActionBarViews()

    open val pageLevel: ActionBarLevel
        get() = ActionBarLevel.LevelZero

    fun initPullToRefresh() = setupSwipeRefreshLayout()

    fun onHideLoading() = onRefreshComplete()

    class SeenItems {
        val items: MutableList<Any> = ArrayList()
    }

    inner class ActionBarViews {
        fun showCustomView(view: View?, host: Fragment) {
            if (view != null && host === this@PullToRefreshFragmentV3) setCustomActionBarView(view)
        }
    }
}
