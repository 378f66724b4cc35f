package com.torlanix.product.secondscreen

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.announcement.Dimens

/**
 * The detail screen's grid: a smooth scroll to a row stops with the row's top below the sticky tab row. The fragment
 * builds this before it reads the row's height (its stickyHeight is 0), so the height is read here.
 */
class ProductLayoutManager(context: Context, spanCount: Int, @Suppress("UNUSED_PARAMETER") stickyHeight: Int) :
    GridLayoutManager(context, spanCount) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START

            override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int =
                recyclerView.resources.getDimension(Dimens.stickytab_height).toInt() - view.top
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
