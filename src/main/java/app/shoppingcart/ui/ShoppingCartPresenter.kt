package app.shoppingcart.ui

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.core.base.rx.RxUtils
import app.shoppingcart.module.ShoppingCartDataManagerImpl
import app.shoppingcart.module.ShoppingCartLocalStore
import app.shoppingcart.module.TelreMexEmptyCheck
import app.shoppingcart.ui.model.OptionDialogData
import app.shoppingcart.ui.model.PromotionDialogData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import io.reactivex.disposables.CompositeDisposable
import modules.shoppingcart.SalePageDataManager
import modules.shoppingcart.SalePageItem
import modules.shoppingcart.ShoppingCartDataManager
import java.math.BigDecimal

/**
 * The cart screen's presenter: loads the cart through the cart module's data manager, then its
 * promotion, and keeps the checkout the member sets (shipping area, points).
 */
class ShoppingCartPresenter(
    val view: ShoppingCartView,
    private val dataManager: ShoppingCartDataManagerImpl
) : ShoppingCartActionHandler {

    val promotionLoader = ShoppingCartPromotionLoader()
    val checkoutState = CheckoutState()
    /** The member picked another shipping area: the next change reloads the cart for it. */
    var shippingAreaChanged = false
    private val disposables = CompositeDisposable()

    /** A cart loaded by the data manager. */
    fun onCartLoaded(cart: ShoppingCartV4) {
        view.dismissDialog()
        promotionLoader.cartData = cart
        val data = cart.shoppingCartData
        checkoutState.load(data)
        if (data.telreMex.isEmpty()) {
            view.showEmptyCart()
            view.hideFooter()
            view.hideCheckoutButton()
            return
        }
        view.hideEmptyCart()
        view.showCartData(cart)
        view.setTelreMex(data.telreMex)
        view.setSalePageItems(ArrayList(data.telreMex.map { SalePageItem(it.salePageId, it.saleProductSkuId, it.salePageGroupSeq, it.qty, it.title + " " + it.skuName, it.price) }))
        data.loyaltyPoint?.let { view.showLoyaltyPoint(it, LoyaltyPointUpdater(this)) }
        view.showCheckoutButton()
        disposables.add(promotionLoader.fetchPromotion(data)
            .compose(RxUtils.schedulersHandling())
            .subscribe(PromotionResponseHandler { response ->
                checkoutState.promotionDiscount = response.data.matchedPromotionList.fold(BigDecimal.ZERO) { sum, p -> sum + p.discountPrice }
                view.showPromotionDialog(PromotionDialogData(response.data.promotionList))
                view.refreshViews()
            }))
        view.refreshViews()
    }

    fun onLoadFailed(message: String) {
        view.dismissDialog()
        view.showErrorMessage(message)
    }

    fun destroy() = disposables.clear()

    /** The quantity of the lines, of the given sale pages only when any are given. */
    override fun countItems(vararg filters: Int): Int =
        promotionLoader.cartData?.shoppingCartData?.telreMex.orEmpty()
            .filter { filters.isEmpty() || it.salePageId in filters }
            .sumOf { it.qty }

    override fun restoreState(bundle: Bundle) {
        dataManager.shippingAreaId = bundle.getLong(SHIPPING_AREA_ID, 0L)
        view.shoppingCartUiModel.cartTab = bundle.getInt(CART_TAB, 0)
    }

    /** After a checkout change: a new shipping area reloads the cart for it, else the lines redraw. */
    override fun notifyDataChanged() {
        if (shippingAreaChanged) {
            shippingAreaChanged = false
            dataManager.shippingAreaId = checkoutState.shippingArea?.id ?: 0L
            reloadCart()
        } else {
            view.notifyCartChanged()
        }
    }

    override fun addItemToCart(data: SalePageDataManager, source: Int) = setItemQty(data, source)

    override fun updateItemQty(data: SalePageDataManager, source: Int) = setItemQty(data, source)

    /** Sets the line's quantity in the kept cart and shows it. */
    override fun setItemQty(data: SalePageDataManager, source: Int) {
        editKeptCart { store, root -> store.addQtyToMatchingItems(store.getDataObject(root).getAsJsonArray("TelreMex"), data) }
        view.setItemQuantity(data, source)
    }

    override fun deleteItem(data: SalePageDataManager) {
        editKeptCart { store, root -> TelreMexEmptyCheck(store, data).invoke(store.getDataObject(root)) }
    }

    override fun removeItem(data: SalePageDataManager) = deleteItem(data)

    override fun removeSoldOutItem(data: SalePageDataManager) = deleteItem(data)

    private fun editKeptCart(edit: (ShoppingCartLocalStore, com.google.gson.JsonObject) -> Unit) {
        val store = ShoppingCartLocalStore()
        val root = store.loadDefaultData()
        edit(store, root)
        store.saveDefaultData(ShoppingCartDataManagerImpl.keptCartGson.toJson(root))
        dataManager.fetch(ShoppingCartDataManager.Source.FromJson)
    }

    override fun setCartTab(tabIndex: Int) {
        view.shoppingCartUiModel.cartTab = tabIndex
        reloadCart()
    }

    override fun reloadCart() {
        showLoading()
        dataManager.fetch(ShoppingCartDataManager.Source.GetShoppingCart)
    }

    override fun refreshCart() {
        promotionLoader.cartData?.let { view.updateCartData(it) }
    }

    override fun getCartData(): ShoppingCartV4? = promotionLoader.cartData

    override fun setSelectedItem(groupId: Int, item: SalePageItem) {
        promotionLoader.selectedItems.removeAll { it.getSalePageGroupSeq() == groupId }
        promotionLoader.selectedItems.add(item)
        view.setSalePageItems(promotionLoader.selectedItems)
    }

    override fun showOptionDialog(data: OptionDialogData, title: String) {
        AlertDialog.Builder(view.context)
            .setTitle(title)
            .setItems(data.options.toTypedArray()) { _, which -> data.onSelected(which) }
            .show()
    }

    override fun showLoading() = view.showProgressDialog()

    override fun hideProgress() = view.dismissDialog()

    companion object {
        const val SHIPPING_AREA_ID = "com.torlanix.shoppingcart.shippingAreaId"
        const val CART_TAB = "com.torlanix.shoppingcart.cartTab"
    }
}
