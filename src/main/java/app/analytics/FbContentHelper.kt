package app.analytics

/** The content of a Facebook app event about products (fb_content_type, fb_content). */
object FbContentHelper {
    const val CONTENT_TYPE = "product"

    /** One product as fb_content lists it: [{"id":"12","quantity":1,"item_price":480.0}]. */
    @JvmStatic
    fun buildContent(salePageId: Int, quantity: Int, price: Double): String =
        "[{\"id\":\"$salePageId\",\"quantity\":$quantity,\"item_price\":$price}]"
}
