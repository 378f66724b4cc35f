/*
 * Built from a ready data manager and service, which it hands back unchanged; it creates nothing
 * itself.
 */
package app.shoppingcart.module.di

import app.announcement.shoppingcart.module.di.ShoppingCartComponent
import modules.shoppingcart.ShoppingCartDataManager
import modules.shoppingcart.ShoppingCartService

/**
 * The cart module's component: its data manager and service.
 */
class DaggerShoppingCartComponent(
    private val dataManager: ShoppingCartDataManager,
    val service: ShoppingCartService,
    val parent: Any?
) : ShoppingCartComponent {
    /**
     * Returns the same instance on every call, so all callers share its state.
     */
    override fun getShoppingCartDataManager(): ShoppingCartDataManager = dataManager
}
