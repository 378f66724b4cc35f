/*
 * RecyclerView that caps its height. A positive max height, set in pixels or converted from dp,
 * replaces the parent's height spec in onMeasure with AT_MOST that value, so the list measures no
 * taller than the cap.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.ui.helper.UiHelper

class MaxHeightRecyclerView : RecyclerView {

    private var maxHeight: Int = -1

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun getMaxHeight(): Int {
        return maxHeight
    }

    fun setMaxHeightDp(maxHeightDp: Float) {
        maxHeight = UiHelper.dpToPx(maxHeightDp, context!!.resources.displayMetrics)
    }

    fun setMaxHeightPx(maxHeight: Int) {
        this.maxHeight = maxHeight
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightSpec = heightSpec

        // The default of -1, or any value of 0 or less, leaves the parent's spec untouched. The
        // AT_MOST spec ignores the parent's own limit.
        if (maxHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }

        super.onMeasure(widthSpec, heightSpec)
    }
}
