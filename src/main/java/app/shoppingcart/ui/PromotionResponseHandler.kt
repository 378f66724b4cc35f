/*
 * Function wrapper that passes each promotion response unchanged to the callback given at
 * construction.
 */
package app.shoppingcart.ui

import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse

internal class PromotionResponseHandler(

        private val callback: (ShoppingCartPromotionResponse) -> Unit

) : (ShoppingCartPromotionResponse) -> Unit {


    override fun invoke(response: ShoppingCartPromotionResponse) {
        callback.invoke(response)
    }
}
