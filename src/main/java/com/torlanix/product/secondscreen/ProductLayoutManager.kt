package com.torlanix.product.secondscreen

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** The detail screen's grid: a smooth scroll to a row stops with the row's top stickyHeight below the top. */
class ProductLayoutManager(context: Context, spanCount: Int, private val stickyHeight: Int) :
    GridLayoutManager(context, spanCount) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START

            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + stickyHeight
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
