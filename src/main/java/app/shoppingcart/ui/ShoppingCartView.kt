/*
 * Contract between the cart presenter and its screen. The presenter calls these methods to render
 * cart data, items, footer amounts, dialogs, progress and messages. The loyalty point footer is
 * given a listener of the same function type that LoyaltyPointUpdater implements.
 */
package app.shoppingcart.ui

import android.content.Context
import android.content.DialogInterface
import app.shoppingcart.loyaltypoint.LoyaltyPointFooterData
import app.shoppingcart.ui.model.PromotionDialogData
import app.shoppingcart.ui.model.DeliveryOption
import app.shoppingcart.ui.state.ShoppingCartUiModel
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import modules.shoppingcart.SalePageDataManager
import modules.shoppingcart.SalePageItem
import java.math.BigDecimal

interface ShoppingCartView {

    val context: Context

    val shoppingCartUiModel: ShoppingCartUiModel

    fun showCartData(cartV4: ShoppingCartV4)

    fun updateCartData(cartV4: ShoppingCartV4)

    fun setTelreMex(telreMex: List<TelreMex>)

    /**
     * showSalePageDialog and showSalePageSpecDialog share one parameter list: the item, a message,
     * a source code and a group id.
     */
    fun showSalePageDialog(salePageDataManager: SalePageDataManager, message: String, source: Int, groupId: Int)

    fun showEmptyCart()

    fun notifyCartChanged()

    fun setSalePageItems(data: ArrayList<SalePageItem>)

    fun showPromotionDialog(data: PromotionDialogData)

    fun updateFooter()

    fun showDeliveryOption(deliveryOption: DeliveryOption)

    fun dismissDialog()

    fun scrollToTop()

    fun finishView()

    fun setItemQuantity(dataManager: SalePageDataManager, pos: Int)

    fun clearSelectedItems()

    fun hideRecommendations()

    fun showEmptyMessage()

    fun hideEmptyCart()

    /**
     * The footer setters take BigDecimal amounts, like the checkout state that LoyaltyPointUpdater
     * fills.
     */
    fun setCheckoutPoints(points: BigDecimal)

    fun setDiscountPrice(d: BigDecimal)

    fun setShippingFee(d: BigDecimal)

    fun showCheckoutButton()

    fun resetCheckout()

    fun hideFooter()

    fun hideCheckoutButton()

    fun updateItemSpec(salePageDataManager: SalePageDataManager, source: Int, groupId: Int)

    /**
     * ShippingAreaSelector and LoyaltyPointUpdater call this after changing checkout state and
     * before the presenter's notifyDataChanged.
     */
    fun refreshViews()

    fun showCouponMessage(msg: String)

    fun showProgressDialog()

    fun showErrorMessage(errorMessage: String)

    fun showToast(message: String, duration: Int)

    /**
     * The listener receives the use flag, the checkout points and the discount price, in the order
     * LoyaltyPointUpdater reads them.
     */
    fun showLoyaltyPoint(data: LoyaltyPointFooterData, onLoyaltyPointUpdateListener: (Boolean, BigDecimal, BigDecimal) -> Unit)

    fun showAlertDialog(content: String, listener: DialogInterface.OnClickListener?)

    fun showConfirmDialog(title: String, onConfirmListener: DialogInterface.OnClickListener, onCancelListener: DialogInterface.OnClickListener)

    fun showSalePageSpecDialog(salePageDataManager: SalePageDataManager, message: String, source: Int, groupId: Int)

    fun showWarning(message: String)

}
