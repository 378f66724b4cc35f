package app.core.product

/** The product page as its two screens drive it: the first screen's slide and the way to the second. */
interface ProductPageView {
    fun onSlideOffset(position: Int)

    fun scrollToSecondScreen()
}
