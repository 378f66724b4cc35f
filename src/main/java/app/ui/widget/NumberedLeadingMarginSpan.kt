/*
 * Draws a number label such as "3. " in a paragraph's leading margin. The margin is exactly the
 * label's width in the default typeface at textSize.
 */
package app.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class NumberedLeadingMarginSpan(private val textSize: Float, index: Int) : LeadingMarginSpan {

    private val label: String = "$index. "

    override fun getLeadingMargin(first: Boolean): Int {
        // The width is measured with a new default-typeface Paint, independent of the paint later
        // passed to drawLeadingMargin.
        val p = Paint()
        p.typeface = Typeface.DEFAULT
        p.textSize = textSize
        return p.measureText(label).toInt()
    }

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        val spanned = text as Spanned
        // Only the span's first line draws the label.
        if (spanned.getSpanStart(this) != start) {
            return
        }

        val style = p.style
        p.style = Paint.Style.FILL

        // The label sits on the first line's baseline when a layout is given, and otherwise at the
        // vertical midpoint of top and bottom.
        val y = layout?.let {
            layout
                .run { getLineForOffset(start) }
                .run { layout.getLineBaseline(this) }
                .toFloat()
        } ?: ((top + bottom) / 2f)

        c.drawText(label, x.toFloat(), y, p)

        p.style = style
    }
}
