package com.torlanix.base.views.appcompat

import android.view.View
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.announcement.core.util.ext.ActionBarLevel

/**
 * A screen with pull to refresh: the subclass finds its SwipeRefreshLayout (orderComponent),
 * calls initPullToRefresh, and gets onRefresh when the member pulls; onHideLoading ends the
 * spinner. loginComponent holds the items reported as seen since the last refresh;
 * productComponent puts a custom view into the action bar.
 */
abstract class PullToRefreshFragmentV3 : ActionBarFragment(), SwipeRefreshLayout.OnRefreshListener {

    /** The pull-to-refresh layout, set by the subclass from its view. */
    var orderComponent: SwipeRefreshLayout? = null

    /** The items reported as seen (impressions) since the list was last loaded. */
    val loginComponent = SeenItems()

    /** The action bar's custom view. */
    val productComponent = ActionBarViews()

    /** The fragment whose action bar productComponent sets. */
    val couponComponent: Fragment
        get() = this

    /** How deep the page sits; LevelZero unless the subclass says otherwise. */
    open val pageLevel: ActionBarLevel
        get() = ActionBarLevel.LevelZero

    fun initPullToRefresh() {
        orderComponent?.setOnRefreshListener(this)
    }

    /** Loading ended: the pull-to-refresh spinner stops. */
    fun onHideLoading() {
        orderComponent?.isRefreshing = false
    }

    class SeenItems {
        val items: MutableList<Any> = ArrayList()
    }

    inner class ActionBarViews {
        fun showCustomView(view: View?, host: Fragment) {
            if (view != null && host === this@PullToRefreshFragmentV3) setCustomActionBarView(view)
        }
    }
}
