package app.core.repository

import app.core.producttype.ReloadCartType

/** The cart as the product page opened from the cart adds to it: the cart reloads after an add. */
class ShoppingCartRepository : ReloadCartType {
    override fun gaCategory(): String = "ShoppingCartProductPage"

    override fun gaAction(): String = "AddToCart"
}
