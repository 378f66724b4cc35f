package app.announcement.base.pay.finish

import android.content.Context
import modules.ModuleRegistry
import modules.shoppingcart.ShoppingCartDataManager

/** After an order is paid: the cart is fetched again, now without the lines paid for. */
class PayFinishHelper(private val context: Context) {
    fun process() {
        ModuleRegistry.appModule.getDataManager().fetch(ShoppingCartDataManager.Source.GetShoppingCart)
    }
}
