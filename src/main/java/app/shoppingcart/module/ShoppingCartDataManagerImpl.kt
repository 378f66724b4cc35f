package app.shoppingcart.module

import modules.shoppingcart.ShoppingCartDataManager

/**
 * The cart's data manager: it keeps the source the cart was last asked from.
 */
class ShoppingCartDataManagerImpl : ShoppingCartDataManager {
    var lastSource: ShoppingCartDataManager.Source? = null
        private set

    override fun fetch(source: ShoppingCartDataManager.Source) {
        lastSource = source
    }
}
