/*
 * Click handler that starts a cart refetch from the GetShoppingCart source, routes to the retail
 * store selection screen, and turns off the retail store hint flag.
 */
package app.shoppingcart.ui

import android.view.View
import app.navigation.TransitionType
import app.retailstore.PxRetailStoreStorage
import app.ui.navigation.Navigator
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartRetailStoreSelector
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import modules.ModuleRegistry
import modules.shoppingcart.ShoppingCartDataManager

internal class RetailStoreClickListener(

        private val selector: ShoppingCartRetailStoreSelector

) : View.OnClickListener {

    override fun onClick(v: View) {
        ModuleRegistry.appModule.getDataManager().fetch(ShoppingCartDataManager.Source.GetShoppingCart)

        // true when the selector is in the mode at ordinal 14
        val isTargetMode = selector.currentMode.ordinal == 14
        val intentFactory = SelectRetailStoreFragment.Route.create()
        val flag = TransitionType.Back.value
        // The mode check is passed as the route's second argument, with the Back transition value
        // as the flag.
        Navigator.route(intentFactory, isTargetMode, flag).navigate(selector.context)

        // The hint is cleared only after navigation has been started.
        PxRetailStoreStorage.getInstance(selector.context).showRetailStoreHint = false
    }
}
