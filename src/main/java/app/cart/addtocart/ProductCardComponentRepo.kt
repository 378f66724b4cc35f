/*
 * Wraps the cart and sale-page API calls behind suspend functions. addToCart posts an item and
 * maps the reply's return code to a CartResult. getProductInfo loads sale-page info from the CDN
 * client, then attaches real-time data from the web API. Null bodies and other return codes become
 * Failed or SalePageWrapper.EMPTY.
 */
package app.cart.addtocart

import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import app.payment.ApiReturnCode
import app.api.coroutines.ApiClientCoroutines as TorlaNixApiClientCoroutine
import app.announcement.base.config.AppConfig
import i.a.f.helper.ShoppingCartCounter
import com.torlanix.shoppingcart.api.NyShoppingCartApiClient

internal class ProductCardComponentRepo {

    /**
     * The shop id is read once when the repo is built, and every call uses that same value.
     */
    private val shopId = AppConfig.getShopId()

    suspend fun addToCart(salePageId: Int, quantity: Int): CartResult {
        val response = NyShoppingCartApiClient.getService().getAddToShoppingCart(shopId, salePageId.toLong(), 0, quantity, "", 0)
        val resp = response.body()
        if (resp != null) {
            // The cart count is refreshed whenever a body arrives, even when its return code means
            // failure.
            ShoppingCartCounter.refreshCartCount(null)
            val result =
                if (ApiReturnCode.API5101.name == resp.ReturnCode) {
                    CartResult.Success(salePageId)
                } else {
                    CartResult.Failed(salePageId, resp.Message.orEmpty())
                }
            return result
        }

        // A missing body, as Retrofit gives for an unsuccessful response, yields Failed with an
        // empty message.
        return CartResult.Failed(salePageId, "")
    }

    suspend fun getProductInfo(salePageId: String): SalePageWrapper {
        val info = getSalePageV2Info(shopId, salePageId)
        // An EMPTY result skips the real-time request and is returned as is.
        return if (info == SalePageWrapper.EMPTY) {
            info
        } else {
            // A null response or a null body for the real-time data falls back to
            // SalePageRealTimeData.EMPTY. The id used here is the one in the loaded info, not the
            // string passed in.
            SalePageWrapper(
                info.salePageInfo,
                TorlaNixApiClientCoroutine.webApiClient.getSalePageRealTimeData(info.salePageId)?.body() ?: SalePageRealTimeData.EMPTY
            )
        }
    }

    suspend fun getSalePageV2Info(shopId: Int, salePageId: String): SalePageWrapper {
        val result = TorlaNixApiClientCoroutine.cdnClient.getSalePageV2Info(shopId, salePageId, AppConfig.apiVersion, "AndroidApp", true)
        val info = result?.body() ?: return SalePageWrapper.EMPTY
        // Only API0001 counts as success; any other code, and a null response or body, gives
        // EMPTY.
        return if (ApiReturnCode.API0001.name == info.returnCode) {
            SalePageWrapper(info)
        } else {
            SalePageWrapper.EMPTY
        }
    }
}
