package modules.shoppingcart

import modules.Module

/**
 * The app module: the shopping cart's data manager and screen. ModuleRegistry starts it, which
 * initialises it.
 */
interface AppModule : Module {
    fun getDataManager(): ShoppingCartDataManager

    fun initModule()

    fun getActivityClassName(): String

    fun start() = initModule()
}
