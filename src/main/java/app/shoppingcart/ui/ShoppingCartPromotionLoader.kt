/*
 * Holds the promotion response, cart data and selected items for the presenter, and fetches
 * promotions for a given cart.
 */
package app.shoppingcart.ui

import app.network.shoppingcart.ShoppingCartApiClient
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequest
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequestSalePage
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import io.reactivex.Flowable
import modules.shoppingcart.SalePageItem

class ShoppingCartPromotionLoader {

    var promotionResponse: ShoppingCartPromotionResponse? = null

    /**
     * ShippingAreaSelector reads this to look up shipping areas.
     */
    var cartData: ShoppingCartV4? = null

    var selectedItems = ArrayList<SalePageItem>()

    fun fetchPromotion(data: ShoppingCartData?): Flowable<ShoppingCartPromotionResponse> {
        val telreMex = ShoppingCartPromotionRequestSalePage.from(data)
        // A null cart or shop id sends shop 0, and a missing selected shipping area sends area 0.
        val shopId = data?.shopId?.toLong() ?: 0L

        return ShoppingCartApiClient.getPromotion(ShoppingCartPromotionRequest(shopId, telreMex, data?.selectedShippingArea?.id ?: 0L))
            .doOnNext { promotionResponse = it }
            .onErrorReturn {
                val response = ShoppingCartPromotionResponse(ShoppingCartPromotionResponse.Data(listOf(), listOf()), "", "")
                promotionResponse = response
                response
            }
    }

}
