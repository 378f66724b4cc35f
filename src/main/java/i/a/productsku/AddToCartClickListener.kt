/*
 * Handles the debounced add-to-cart tap on the SKU view. It resolves the selected SKU, its stock
 * limit and the requested quantity. A valid quantity either posts a promotion basket event or goes
 * through addToCart, whose reply reaches AddCartResultHandler and then AddToCartCallback. An
 * invalid quantity on a sold-out SKU can start a back-in-stock subscription; any other invalid
 * case shows a toast. Every SKU lookup depends on selectedPropSet being refreshed first.
 */
package i.a.productsku

import android.view.View
import app.base.util.isLoggedIn
import app.common.util.ext.toObserver
import app.core.R
import app.announcement.analytics.Analytics as AnalyticsManager
import app.core.backinstock.service.BackInStockNotifier
import app.core.framework.ui.DebouncedClickListener
import modules.shoppingcart.ShoppingCartService
import app.core.util.MessageUtils
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.event.BasketSkuEvent
import org.greenrobot.eventbus.EventBus

public class AddToCartClickListener(private val productSkuView: ProductSKUView, interval: Long) : DebouncedClickListener(interval) {

    public override fun onDebouncedClick(view: View) {
        try {
            // This must run first, because every skuHelper lookup below reads selectedPropSet.
            productSkuView.selectedPropSet = productSkuView.getSelectedProp()
            val maxQty = productSkuView.skuHelper.getMaxQty(productSkuView.skuHelper.getSkuId(productSkuView.selectedPropSet))
            val qty = productSkuView.getQuantity().qty
            val skuProductId = productSkuView.skuHelper.getSkuId(productSkuView.selectedPropSet)
            val imageUrl = productSkuView.skuHelper.getImageUrl(skuProductId)
            val prop = productSkuView.skuHelper.getSkuPropertySet(skuProductId)
            val skuName = productSkuView.skuHelper.names[productSkuView.selectedPropSet]
            MessageUtils.log(" ---> skuId: " + skuProductId + " , mSelectedPropSet: " + productSkuView.selectedPropSet + " , maxQty: " + maxQty + " , qty: " + qty)

            // A quantity is accepted only when 1 ≤ qty ≤ maxQty. With maxQty 3, both qty 4 and qty
            // 0 fall to the else branch.
            if (1 <= qty && maxQty >= qty) {
                // PromotionDetail never calls the cart service. It posts a BasketSkuEvent with the
                // SKU id, quantity, name, price and page title, sends a GA event and closes the
                // view.
                if (productSkuView.type === ProductSKUView.Type.PromotionDetail) {
                    // The SKU name stays empty when no property set is selected.
                    var skuSKUId: String = ""
                    if (productSkuView.selectedPropSet != null) {
                        skuSKUId = productSkuView.skuHelper.names[productSkuView.selectedPropSet]
                    }
                    val skuUserId = productSkuView.skuHelper.getSkuId(productSkuView.selectedPropSet)
                    val skuProp = productSkuView.skuHelper.getSkuPropertySet(skuUserId)
                    EventBus.getDefault().post(BasketSkuEvent(skuUserId, qty, skuSKUId, skuProp.Price, productSkuView.salePageData.title))
                    AnalyticsManager.getInstance().sendEvent(productSkuView.productType.gaCategory(), productSkuView.productType.gaAction(), productSkuView.salePageData.salePageId.toString())
                    productSkuView.close()
                } else {
                    val selectedTitle = productSkuView.selectedTitle()
                    // An empty selected title returns early, before the loading view below is
                    // shown.
                    if (selectedTitle.isNotEmpty()) {
                        addToCart(view, qty, skuProductId, prop, skuName, selectedTitle, null, imageUrl)
                    } else {
                        return
                    }
                }
                // Shown after the request is issued; AddCartResultHandler hides it again when the
                // reply arrives.
                if (productSkuView.loadingView.visibility == View.GONE) {
                    productSkuView.loadingView.visibility = View.VISIBLE
                }
            } else {
                // Back-in-stock is offered only when the feature is on, a non-empty selection
                // exists and the SKU has SellingQty 0. Every other failure only gets the toast.
                if (productSkuView.backInStockEnabled && productSkuView.selectedPropSet != "" && prop.SellingQty == 0) {
                    val notify = BackInStockNotifier(productSkuView.context)
                    // With addCartType ordinal 1, a logged-in member subscribes and the view
                    // closes; a guest gets the login prompt instead and the view stays open.
                    // Ordinal 2 subscribes as a guest. Any other ordinal shows the toast. Both
                    // subscribing branches set the selected title and clear the subtitle.
                    when (productSkuView.addCartType.ordinal) {
                        1 -> {
                            val selectedTitle = productSkuView.selectedTitle()
                            productSkuView.salePageData.title
                            notify.title = selectedTitle
                            notify.subtitle = null
                            if (isLoggedIn()) {
                                notify.subscribeMember(productSkuView.salePageData.salePageId.toString(), skuProductId.toString(), AddCartDialogFinishListener())
                                productSkuView.close()
                            } else {
                                notify.showLogin()
                            }
                        }
                        2 -> {
                            val selectedTitle = productSkuView.selectedTitle()
                            productSkuView.salePageData.title
                            notify.title = selectedTitle
                            notify.subtitle = null
                            notify.subscribeGuest(productSkuView.salePageData.salePageId.toString(), skuProductId.toString(), AddCartDialogFinishCallback())
                            productSkuView.close()
                        }
                        else -> {
                            MessageUtils.showToast(productSkuView.context, productSkuView.context.getString(R.string.add_cart_choose_correct_prop_and_qty))
                        }
                    }
                } else {
                    MessageUtils.showToast(productSkuView.context, productSkuView.context.getString(R.string.add_cart_choose_correct_prop_and_qty))
                }
            }
        } catch (e: Exception) {
            // Any exception during the click is printed and swallowed, so no toast or callback
            // follows it.
            e.printStackTrace()
        }
    }

    /**
     * Sends buy-now or add-to-cart analytics plus the item and GA events. It then resolves the
     * points-pay parameters and calls the cart service. The quantity is passed as the result
     * handler's index.
     */
    private fun addToCart(v: View, quantity: Int, skuProductId: Int, skuProp: SKUPropertySet, skuName: String, selectedTitle: String, transPropertyList: String?, imageUrl: String) {
        // Compares the type's enum name as a string, so a null type takes the add-to-cart branch.
        if ("BuyNow" == (productSkuView.type?.name)) {
            AnalyticsManager.getInstance().trackBuyNow(v.context, skuProp.Price.toDouble(), productSkuView.salePageData.shopCategoryId, productSkuView.salePageData.salePageId, productSkuView.salePageData.title)
        } else {
            AnalyticsManager.getInstance().trackAddToCart(v.context, skuProp.Price.toDouble(), productSkuView.salePageData.shopCategoryId, productSkuView.salePageData.salePageId, productSkuView.salePageData.title, quantity)
        }
        AnalyticsManager.getInstance().trackAddToCartItem(quantity.toLong(), productSkuView.salePageData.salePageId.toString(), productSkuView.salePageData.title, skuProp.Price.toDouble(), skuProductId.toString(), skuName, selectedTitle, transPropertyList, imageUrl)
        AnalyticsManager.getInstance().sendEvent(productSkuView.productType.gaCategory(), productSkuView.productType.gaAction(), productSkuView.salePageData.salePageId.toString())

        productSkuView.selectedPropSet = productSkuView.getSelectedProp()

        val pointsPayType: String
        val pointsPayId: Int
        // Finds the option whose PointsPayValue equals the selected tag. Only a match with
        // non-zero Points sends "PointsPay" and its id; otherwise the values are 0 and empty, the
        // same as for a product without points pay.
        if (productSkuView.salePageData.isPointsPayProduct()) {
            val selectedPointsPayValue = productSkuView.selectedPointsPayValue
            val find = productSkuView.pointsPayList.find { it.PointsPayValue == selectedPointsPayValue }
            if (find != null && find.Points != 0) {
                pointsPayId = find.PointsPayId
                pointsPayType = "PointsPay"
            } else {
                pointsPayId = 0
                pointsPayType = ""
            }
        } else {
            pointsPayId = 0
            pointsPayType = ""
        }

        // The SKU id is looked up again from the selection that was just refreshed.
        val cartCallback = ShoppingCartService.addToCart(
            productSkuView.salePageData.shopId,
            productSkuView.salePageData.salePageId,
            productSkuView.skuHelper.getSkuId(productSkuView.selectedPropSet),
            quantity,
            pointsPayType,
            pointsPayId)
                .subscribeWith(toObserver(AddCartResultHandler(productSkuView, quantity)))
        // The subscription is kept in the view's compositeDisposable, which holds it together with
        // the view's other subscriptions.
        productSkuView.subscriptions.compositeDisposable.add(cartCallback)
    }
}
