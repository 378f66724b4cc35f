/*
 * Passes three cart calls through to TorlaNixApiClientV2.webApiService, returning the service's
 * Flowable for each as it is.
 */
package app.network.shoppingcart

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequest
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import io.reactivex.Flowable
import modules.shoppingcart.SalePageDataManager

/** The cart's calls to the web API. */
object ShoppingCartApiClient {
    /**
     * The shop id is sent as a string here, while updateItem passes it as an Int.
     */
    fun getShoppingCart(shopId: Int, shippingAreaId: Long): Flowable<ShoppingCartV4> =
        TorlaNixApiClientV2.webApiService.getShoppingCart(shopId.toString(), shippingAreaId)

    /** Sets the line's quantity in the member's cart; 0 removes it. */
    fun updateItem(shopId: Int, line: SalePageDataManager, qty: Int): Flowable<ReturnCode> =
        TorlaNixApiClientV2.webApiService.updateShoppingCartItem(shopId, line.getSalePageId().toLong(), line.getSaleProductSkuId().toLong(), qty)

    /**
     * The request built by the caller is passed on unchanged.
     */
    fun getPromotion(request: ShoppingCartPromotionRequest): Flowable<ShoppingCartPromotionResponse> =
        TorlaNixApiClientV2.webApiService.getShoppingCartPromotion(request)
}
