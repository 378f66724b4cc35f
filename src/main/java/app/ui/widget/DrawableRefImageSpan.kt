/*
 * An ImageSpan that draws its drawable shifted right by offsetX. It keeps a weak reference so the
 * same drawable is reused until it is collected.
 */
package app.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

class DrawableRefImageSpan(
    drawable: Drawable,
    verticalAlignment: Int,
    private val offsetX: Float) : ImageSpan(drawable, verticalAlignment) {

    private var cachedDrawable: WeakReference<Drawable>? = null

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val weakReference = cachedDrawable
        val d = weakReference?.get() ?: drawable.also { cachedDrawable = WeakReference(it) }

        canvas.save()
        // By default the drawable's bottom meets the line bottom, and baseline alignment lifts it
        // by the font descent. Center alignment puts its mid-height at the line middle: top 0,
        // bottom 40 and height 20 give 10.
        var transY = bottom - d.bounds.bottom
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.fontMetricsInt.descent
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            transY = (bottom + top) / 2 - d.bounds.bottom / 2
        }
        canvas.translate(x + offsetX, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
