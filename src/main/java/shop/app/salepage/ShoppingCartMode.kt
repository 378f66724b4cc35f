package shop.app.salepage

/** How a sale page goes to the cart: added to it, or bought at once. */
enum class ShoppingCartMode {
    AddToCart,
    BuyNow
}
