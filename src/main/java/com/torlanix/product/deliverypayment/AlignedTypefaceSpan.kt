package com.torlanix.product.deliverypayment

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class AlignedTypefaceSpan(
    family: String?,
    newType: Typeface,
    private val previousHeight: Int
) :
    TypefaceSpan(family) {
    private val typeface: Typeface = newType

    override fun updateDrawState(ds: TextPaint) {
        // When this font is shorter than previousHeight, the baseline moves down by the
        // difference, e.g. 40 minus 32 gives 8. The height is this span's font's.
        ds.typeface = typeface
        val currentHeight = ds.fontMetrics.descent - ds.fontMetrics.ascent
        if (previousHeight > currentHeight) {
            ds.baselineShift = (previousHeight - currentHeight).toInt()
        }
        ds.letterSpacing = 2 * ds.letterSpacing
    }

    /**
     * Same doubling as updateDrawState, so the measured width matches the drawn text.
     */
    override fun updateMeasureState(paint: TextPaint) {
        paint.letterSpacing = 2 * paint.letterSpacing
        paint.typeface = typeface
    }
}
