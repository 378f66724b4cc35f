/*
 * ScrollView that caps its height the same way: when maxHeight is positive, onMeasure swaps the
 * incoming height spec for AT_MOST maxHeight.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import app.ui.helper.UiHelper

class MaxHeightScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs, 0) {
    private var maxHeight = -1
    fun setMaxHeightDp(maxHeightDp: Float) {
        maxHeight = UiHelper.dpToPx(maxHeightDp, context.resources.displayMetrics)
    }

    fun setMaxHeightPx(maxHeight: Int) {
        this.maxHeight = maxHeight
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightSpec = heightSpec
        // The default of -1, or 0, keeps normal ScrollView measuring; the cap does not take the
        // parent's limit into account.
        if (maxHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, heightSpec)
    }
}
