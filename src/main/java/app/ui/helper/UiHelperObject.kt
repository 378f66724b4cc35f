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

    // category tree (ShopCategoryListLoader): the body of a successful response
    fun <T> getBody(response: retrofit2.Response<T>): T = unwrapResponse(response)
}
