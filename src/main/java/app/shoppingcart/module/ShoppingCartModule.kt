/*
 * Registered through AutoService as a Module, this builds the cart's data manager and service,
 * checks each with Helpers.checkBuilderRequirement, and stores a Dagger component built from them
 * in UiHelper. initModule must run before getDataManager, which reads that component back and
 * casts it. getActivityClassName names the cart activity.
 */
package app.shoppingcart.module

import app.shoppingcart.module.di.DaggerShoppingCartComponent
import app.ui.helper.UiHelper
import app.util.Helpers
import com.google.auto.service.AutoService
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import modules.Module
import modules.shoppingcart.AppModule
import modules.shoppingcart.ShoppingCartDataManager
import modules.shoppingcart.ShoppingCartService

@AutoService(Module::class)
class ShoppingCartModule : AppModule {

    override fun getDataManager(): ShoppingCartDataManager {
        // The cast fails unless initModule has already stored a DaggerShoppingCartComponent.
        val component = UiHelper.getShoppingCartComponent() as DaggerShoppingCartComponent
        return component.getShoppingCartDataManager()
    }

    override fun initModule() {
        val dataManager = ShoppingCartDataManagerImpl()
        val service = ShoppingCartServiceImpl()
        Helpers.checkBuilderRequirement(dataManager, ShoppingCartDataManager::class.java)
        Helpers.checkBuilderRequirement(service, ShoppingCartService::class.java)
        UiHelper.setShoppingCartComponent(DaggerShoppingCartComponent(dataManager, service, null))
    }

    override fun getActivityClassName(): String {
        return ShoppingCartActivity::class.java.name
    }
}
