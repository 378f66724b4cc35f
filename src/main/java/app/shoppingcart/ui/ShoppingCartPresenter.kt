package app.shoppingcart.ui

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.core.base.config.provider.ApplicationProvider
import app.core.base.rx.RxUtils
import app.network.shoppingcart.ShoppingCartApiClient
import app.shoppingcart.module.ShoppingCartDataManagerImpl
import app.shoppingcart.module.ShoppingCartLocalStore
import app.shoppingcart.module.TelreMexEmptyCheck
import app.shoppingcart.ui.model.OptionDialogData
import app.shoppingcart.ui.model.PromotionDialogData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import i.a.f.helper.ShoppingCartCounter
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
        checkoutState.promotionDiscount = BigDecimal.ZERO
        disposables.add(promotionLoader.fetchPromotion(data)
            .compose(RxUtils.schedulersHandling())
            .subscribe(PromotionResponseHandler { response ->
                if (promotionLoader.cartData !== cart) return@PromotionResponseHandler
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

    /** Sets the line's quantity in the kept cart, then in the member's cart. */
    override fun setItemQty(data: SalePageDataManager, source: Int) {
        editKeptCart(data, data.getQty()) { store, root -> store.addQtyToMatchingItems(store.getDataObject(root).getAsJsonArray("TelreMex"), data) }
        view.setItemQuantity(data, source)
    }

    override fun deleteItem(data: SalePageDataManager) {
        editKeptCart(data, 0) { store, root -> TelreMexEmptyCheck(store, data).invoke(store.getDataObject(root)) }
    }

    override fun removeItem(data: SalePageDataManager) = deleteItem(data)

    override fun removeSoldOutItem(data: SalePageDataManager) = deleteItem(data)

    /**
     * Edits the kept cart, then sets the line's quantity in the member's cart on the back end and
     * loads the cart again (its amounts and messages are the back end's) and the badge.
     */
    private fun editKeptCart(line: SalePageDataManager, qty: Int, edit: (ShoppingCartLocalStore, com.google.gson.JsonObject) -> Unit) {
        val store = ShoppingCartLocalStore()
        val root = store.loadDefaultData()
        edit(store, root)
        store.saveDefaultData(ShoppingCartDataManagerImpl.keptCartGson.toJson(root))
        showLoading()
        disposables.add(ShoppingCartApiClient.updateItem(ApplicationProvider.getInstance().getShopSetting().shopId, line, qty)
            .compose(RxUtils.schedulersHandling())
            .subscribe({ reply ->
                if (reply.ReturnCode != UPDATED) view.showErrorMessage(reply.Message.orEmpty())
                reloadCart()
                ShoppingCartCounter.refreshCartCount(null)
            }, { onLoadFailed(it.message ?: it.toString()) }))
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
        /** The back end's code for a line set. */
        const val UPDATED = "API0001"
    }
}
