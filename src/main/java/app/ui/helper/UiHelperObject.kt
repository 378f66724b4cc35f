package app.ui.helper

import okhttp3.Response
import kotlin.math.roundToInt

/**
 * The helpers that callers reach as UiHelper.x().
 */
object UiHelper {

    /** The body of a successful response; a missing body or an error status throws. */
    @JvmStatic
    fun <T> unwrapResponse(response: retrofit2.Response<T>?): T {
        val body = response?.body() ?: throw NullPointerException()
        if (!response.isSuccessful) throw Exception("Error: Code ${response.code()}")
        return body
    }

    /** The app is built for release. */
    @JvmStatic
    fun isDebugBuild(): Boolean = false

    /** Marks a response as traced, in a header. */
    @JvmStatic
    fun markTraced(response: Response): Response = response.newBuilder().header("X-Traced", "1").build()

    /** The cart module's component, set when the module starts. */
    private var shoppingCartComponent: Any? = null

    @JvmStatic
    fun getShoppingCartComponent(): Any? = shoppingCartComponent

    @JvmStatic
    fun setShoppingCartComponent(component: Any?) {
        shoppingCartComponent = component
    }

    /** The promotion module's component, set when the module starts. */
    @JvmStatic
    var promotionComponent: Any? = null
    /** Density-independent pixels to pixels, rounded. */
    @JvmStatic
    fun dpToPx(dp: Float, metrics: android.util.DisplayMetrics): Int =
        android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, metrics).roundToInt()

    // The PX retail store status section (RetailStoreStatusUpdater): icon-font glyphs in text.

    /**
     * The icon font glyph of the string resource as a drawable, [iconFontSizePt] in the
     * TypedValue unit [iconFontSizeUnit] (1: dp), in the colour [colorId] (a colour value).
     */
    @JvmStatic
    fun createIconDrawable(
        context: android.content.Context,
        iconFontId: Int,
        iconFontSizePt: Float,
        iconFontSizeUnit: Int,
        colorId: Int,
    ): android.graphics.drawable.Drawable = IconGlyphDrawable(
        context.getString(iconFontId),
        android.util.TypedValue.applyDimension(iconFontSizeUnit, iconFontSizePt, context.resources.displayMetrics),
        colorId,
    )

    /** Appends the drawable (its bounds set) as an image span [marginPx] after the text. */
    @JvmStatic
    fun appendImageSpan(builder: android.text.SpannableStringBuilder, drawable: android.graphics.drawable.Drawable, verticalAlignment: Int, marginPx: Int) {
        val bounds = drawable.bounds
        val spaced = android.graphics.drawable.InsetDrawable(drawable, marginPx, 0, 0, 0).apply {
            setBounds(0, 0, bounds.width() + marginPx, bounds.height())
        }
        builder.append("\uFFFC", android.text.style.ImageSpan(spaced, verticalAlignment), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/** One glyph of text drawn as a drawable (the icon font's glyphs). */
class IconGlyphDrawable(val glyph: String, textSizePx: Float, color: Int) : android.graphics.drawable.Drawable() {
    private val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        textSize = textSizePx
        this.color = color
    }

    override fun draw(canvas: android.graphics.Canvas) {
        canvas.drawText(glyph, bounds.left.toFloat(), bounds.top - paint.fontMetrics.ascent, paint)
    }

    override fun getIntrinsicWidth(): Int = kotlin.math.ceil(paint.measureText(glyph)).toInt()

    override fun getIntrinsicHeight(): Int = kotlin.math.ceil(paint.fontMetrics.descent - paint.fontMetrics.ascent).toInt()

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = android.graphics.PixelFormat.TRANSLUCENT
}
