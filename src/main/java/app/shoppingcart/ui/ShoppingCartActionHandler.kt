/*
 * Contract for the cart actions the UI can invoke: counting, adding and removing items, changing
 * quantities, switching tabs, reloading, option dialogs and progress display.
 */
package app.shoppingcart.ui

import android.os.Bundle
import app.shoppingcart.ui.model.OptionDialogData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import modules.shoppingcart.SalePageDataManager
import modules.shoppingcart.SalePageItem

interface ShoppingCartActionHandler {

    fun countItems(vararg filters: Int): Int

    fun restoreState(bundle: Bundle)

    fun notifyDataChanged()

    /**
     * The item operations take a SalePageDataManager that identifies the sale page by the same ids
     * the matchers compare; the meaning of the Int source is left to implementers.
     */
    fun addItemToCart(data: SalePageDataManager, source: Int)

    fun updateItemQty(data: SalePageDataManager, source: Int)

    fun setItemQty(data: SalePageDataManager, source: Int)

    fun deleteItem(data: SalePageDataManager)

    fun removeItem(data: SalePageDataManager)

    fun removeSoldOutItem(data: SalePageDataManager)

    fun setCartTab(tabIndex: Int)

    fun reloadCart()

    fun refreshCart()

    fun getCartData(): ShoppingCartV4?

    fun setSelectedItem(groupId: Int, item: SalePageItem)

    fun showOptionDialog(data: OptionDialogData, title: String)

    fun showLoading()

    fun hideProgress()

}
