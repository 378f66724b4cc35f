/*
 * Draws a filled circle in a paragraph's leading margin and reserves the diameter plus
 * marginStart: a radius of 4 with a margin of 8 gives 16 px.
 */
package app.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class CircleBulletSpan(
    private val marginStart: Int,
    private val color: Int,
    private val radius: Int
) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = radius * 2 + marginStart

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
        // Only the line where the span starts gets a bullet; the paragraph's later lines keep the
        // margin but draw nothing.
        if (spanned.getSpanStart(this) != start) {
            return
        }

        val style = p.style
        val oldColor = p.color
        p.style = Paint.Style.FILL
        p.color = color

        // With a layout, the center sits one diameter above the first line's baseline; without
        // one, it is the midpoint of top and bottom.
        val yPosition: Float = layout?.let {
            val line = layout.getLineForOffset(start)
            layout.getLineBaseline(line) - (radius * 2f)
        } ?: ((top + bottom) / 2f)

        // x plus dir times radius places the center one radius inward from the margin edge, in
        // either text direction.
        val xPosition = (x + dir * radius).toFloat()

        if (c.isHardwareAccelerated) {
            val path = Path().apply {
                addCircle(0f, 0f, radius.toFloat(), Path.Direction.CW)
            }

            c.save()
            c.translate(xPosition, yPosition)
            c.drawPath(path, p)
            c.restore()
        } else {
            c.drawCircle(xPosition, yPosition, radius.toFloat(), p)
        }

        p.style = style
        p.color = oldColor
    }
}
