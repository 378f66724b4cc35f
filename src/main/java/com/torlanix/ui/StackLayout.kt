/*
 * Measuring and layout walk the children in the same order with the same wrapping test, so
 * onLayout puts each child on the row onMeasure counted it in. Both use a fixed 6dp gap between
 * children and between rows. The height is the row heights plus the gaps between them, resolved
 * against the parent's spec.
 */
package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/** Lays its children out in rows, left to right, starting a new row where one is full. */
class StackLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    class LayoutParams(width: Int, height: Int) : MarginLayoutParams(width, height)

    private val gap = (6 * resources.displayMetrics.density).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        /**
         * An unspecified width (size 0) becomes unbounded, so all children stay on one row.
         */
        val width = MeasureSpec.getSize(widthMeasureSpec).takeIf { it > 0 } ?: Int.MAX_VALUE
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // x > 0 keeps a child wider than the row alone on its own row. Example: width 100 with
            // children 60 and 50 gives 60+6=66, and 66+50 > 100, so the second child starts row
            // two at the first row's height plus the gap.
            if (x > 0 && x + child.measuredWidth > width) {
                x = 0; y += rowHeight + gap; rowHeight = 0
            }
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        /**
         * The gap after the last row is never added.
         */
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(y + rowHeight, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x > 0 && x + child.measuredWidth > r - l) {
                x = 0; y += rowHeight + gap; rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
