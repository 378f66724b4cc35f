package app.shoppingcart.ui.state

/** What the cart screen keeps across loads: the tab shown. */
class ShoppingCartUiModel {
    var cartTab = 0
}
