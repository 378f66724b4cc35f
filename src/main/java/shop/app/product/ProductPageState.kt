package shop.app.product

/** How the product page was reached: from a list of results. */
object ProductPageState {
    @JvmStatic
    var isOpenedFromList: Boolean = false
}
