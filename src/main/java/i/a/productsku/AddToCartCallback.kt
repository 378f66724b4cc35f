/*
 * Runs after the cart count refresh that follows a successful add. It fires the view's success
 * hook, shows a toast, records analytics and marks the cached cart dirty for some product types.
 * It then either closes the view or triggers buy-now, depending on the view's type. Last, it sends
 * one analytics event whose label depends on that branch.
 */
package i.a.productsku

import app.core.R
import app.announcement.analytics.Analytics as AnalyticsManager
import i.a.f.helper.ShoppingCartCounter
import app.core.framework.repository.RepositoryManager
import modules.shoppingcart.ShoppingCartDataManager.Source as CacheKey
import app.core.producttype.RefreshCartType
import app.core.producttype.ReloadCartType
import app.core.producttype.SyncCartType
import app.core.producttype.UpdateCartType
import app.core.util.MessageUtils
import com.torlanix.event.ShoppingCartRefreshEvent
import org.greenrobot.eventbus.EventBus

public class AddToCartCallback(private val productSkuView: ProductSKUView, private val index: Int) : ShoppingCartCounter.CartCountCallback {

    public override fun onSuccess() {
        val shoppingCartRefreshCallback = productSkuView.onAddCartSuccess
        if (shoppingCartRefreshCallback != null) {
            shoppingCartRefreshCallback.invoke()
        }
        MessageUtils.showToast(productSkuView.context, productSkuView.context.getString(R.string.add_cart_success))
        val skuProductId = productSkuView.skuHelper.getSkuId(productSkuView.selectedPropSet)
        val prop = productSkuView.skuHelper.getSkuPropertySet(skuProductId)
        prop.Price.toDouble()
        AnalyticsManager.getInstance().trackAddCartSuccess(productSkuView.salePageData.salePageId, productSkuView.salePageData.title)
        // Only these four product types mark the GetShoppingCart cache entry dirty; any other type
        // leaves it as it is.
        if (productSkuView.productType is ReloadCartType || productSkuView.productType is RefreshCartType || productSkuView.productType is UpdateCartType || productSkuView.productType is SyncCartType) {
            RepositoryManager.getInstance().getCacheManager().markDirty(CacheKey.GetShoppingCart)
        }
        var msg = productSkuView.context.getString(R.string.ga_addshoppingcart_label)
        val type = productSkuView.type
        if (type != null) {
            // Branches on the enum position, not its name. Ordinal 1 runs buy-now and leaves the
            // view open. The listed ordinals post a cart refresh event and close the view. An
            // unlisted ordinal or a null type keeps the plain add-to-cart label.
            when (type.ordinal) {
                0, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 -> {
                    EventBus.getDefault().post(ShoppingCartRefreshEvent())
                    productSkuView.close()
                    msg = productSkuView.context.getString(R.string.ga_addshoppingcart_label)
                }
                1 -> {
                    val listener = productSkuView.listener
                    if (listener != null) {
                        listener.onBuyNow()
                    }
                    msg = productSkuView.context.getString(R.string.ga_addshoppingcart_immediately_label)
                }
            }
        }
        // This event is always sent; its label is the "immediately" label only when ordinal 1 was
        // taken.
        AnalyticsManager.getInstance().sendEvent(productSkuView.context.getString(R.string.ga_category_shoppingcart), productSkuView.context.getString(R.string.ga_addshoppingcart_hassku_action), msg)
    }
}
