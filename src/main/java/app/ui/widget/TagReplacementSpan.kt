/*
 * Replaces a text range with a tag: a rounded rectangle in backgroundColor, filled or outlined by
 * tagStyle, with the text centered inside it in its own paint. getSize measures the text with that
 * paint, adds the paddings and margins, and caches the width, which draw then uses for the
 * rectangle. Because of that, getSize must run before draw.
 */
package app.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

class TagReplacementSpan(
    private val tagStyle: Paint.Style = Paint.Style.FILL,
    @ColorInt private val textColor: Int,
    private val backgroundColor: Int,
    textSize: Float,
    private val cornerRadius: Float = 0f,
    private val paddingLeft: Int = 0,
    private val paddingRight: Int = 0,
    private val marginLeft: Int = 0,
    private val marginRight: Int = 0,
    private val offsetTop: Int = 0,
    private val offsetBottom: Int = 0
) : ReplacementSpan() {

    /**
     * Uses marginLeft for both margins and leaves the corner radius, left padding and offsets at
     * zero.
     */
    constructor(tagStyle: Paint.Style,
                @ColorInt textColor: Int,
                @ColorInt backgroundColor: Int,
                textSize: Float,
                paddingRight: Int,
                marginLeft: Int
    ) : this(tagStyle, textColor, backgroundColor, textSize, 0f, 0, paddingRight, marginLeft, marginLeft, 0, 0)

    private val tagPaint: Paint

    private var textWidth = 0

    init {
        tagPaint = Paint().apply {
            setTextSize(textSize)
            setColor(textColor)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        // Text 40 px wide with paddings 4 and 6 and margins 2 and 2 gives 54.
        textWidth = tagPaint.measureText(text, start, end).toInt() + paddingLeft + paddingRight + marginLeft + marginRight
        return textWidth
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val fontMetricsInt: Paint.FontMetricsInt = paint.fontMetricsInt

        val borderWidth: Float = paint.strokeWidth

        // The top and bottom follow the line font's ascent and descent, pulled inward by offsetTop
        // and offsetBottom.
        val scaleFontTop = y + fontMetricsInt.ascent + offsetTop
        // With x 0, width 54, border 0 and paddingRight 6, the right edge is 48.5; left padding
        // and both margins stay inside the rectangle.
        val scaleFontRight = x + textWidth + borderWidth + 0.5f - paddingRight
        val scaleFontBottom = y + fontMetricsInt.descent - offsetBottom
        val scaleFontLeft = x + borderWidth - 0.5f

        val rect = RectF(
            scaleFontLeft,
            scaleFontTop.toFloat(),
            scaleFontRight,
            scaleFontBottom.toFloat()
        )

        paint.color = backgroundColor
        paint.isAntiAlias = true

        paint.style = tagStyle
        canvas.drawRoundRect(
            rect,
            cornerRadius,
            cornerRadius, paint
        )

        val fontMetricsTagInt: Paint.FontMetricsInt = tagPaint.fontMetricsInt

        // draw text
        val centerX = rect.left + (rect.right - rect.left) / 2
        val middleY = rect.bottom - (rect.bottom - rect.top) / 2
        // Centers the text vertically: with middle 20, ascent -12 and descent 4, the baseline is
        // 20 - 4 + 8 = 24.
        val baseline = middleY - fontMetricsTagInt.descent + (fontMetricsTagInt.descent - fontMetricsTagInt.ascent) / 2f

        canvas.drawText(
            text.subSequence(start, end).toString(),
            centerX,
            baseline,
            tagPaint
        )
    }
}
