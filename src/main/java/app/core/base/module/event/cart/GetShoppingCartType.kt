package app.core.base.module.event.cart

/** Posted on the module event bus to have the cart module fetch the cart. */
enum class GetShoppingCartType {
    GetShoppingCart
}
