package app.shoppingcart.module.di

import modules.shoppingcart.ShoppingCartDataManager
import modules.shoppingcart.ShoppingCartService

/**
 * The cart module's component: its data manager and service.
 */
class DaggerShoppingCartComponent(
    private val dataManager: ShoppingCartDataManager,
    val service: ShoppingCartService,
    val parent: Any?
) {
    fun getShoppingCartDataManager(): ShoppingCartDataManager = dataManager
}
