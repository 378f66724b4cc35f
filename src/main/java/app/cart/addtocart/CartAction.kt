/*
 * Sealed pair of cart actions: Open or Close.
 */
package app.cart.addtocart

sealed class CartAction {
    object Close : CartAction()
    object Open : CartAction()
}
