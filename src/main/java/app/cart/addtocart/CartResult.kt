/*
 * Outcome of adding a sale page to the cart, with a message on failure.
 */
package app.cart.addtocart

sealed class CartResult(salePageId: Int) {
    data class Success(val _salePageId: Int) : CartResult(_salePageId)
    data class Failed(val _salePageId: Int, val message: String) : CartResult(_salePageId)
}
