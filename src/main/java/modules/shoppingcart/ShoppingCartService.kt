package modules.shoppingcart

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.apiresponse.ReturnCode
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The shopping cart's service, built with the cart module.
 */
interface ShoppingCartService {
    companion object {
        /** Adds qty of the SKU to the cart, with its points-pay choice (empty type and 0: none). */
        @JvmStatic
        fun addToCart(shopId: Int, salePageId: Int, skuId: Int, qty: Int, pointsPayType: String, pointsPayId: Int): Flowable<ReturnCode> =
            TorlaNixApiClientV2.webApiService.addToShoppingCart(shopId, salePageId.toLong(), skuId.toLong(), qty, pointsPayType, pointsPayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
