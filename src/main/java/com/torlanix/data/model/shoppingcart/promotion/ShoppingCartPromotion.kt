/*
 * Builds the GetPromotion request from the cart and reads the reply.
 * ShoppingCartPromotionRequestSalePage.from copies each cart line's sale page, SKU, quantity and
 * price, in cart order, into the request's TelreMex list, and the request also takes the shop and
 * shipping area ids. The reply lists promotions, each with its id, title and discount.
 */
package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import java.math.BigDecimal

/** Body of POST /webapi/ShoppingCartV4/GetPromotion: the cart's sale pages and its shipping area. */
data class ShoppingCartPromotionRequest(
    @SerializedName("ShopId") val shopId: Long,
    @SerializedName("TelreMex") val telreMex: List<ShoppingCartPromotionRequestSalePage>,
    @SerializedName("ShippingAreaId") val shippingAreaId: Long
)

/**
 * Uses the same JSON names as TelreMex, so each request line matches its cart line field for
 * field.
 */
data class ShoppingCartPromotionRequestSalePage(
    @SerializedName("SalePageId") val salePageId: Int,
    @SerializedName("SaleProductSKUId") val saleProductSkuId: Int,
    @SerializedName("Qty") val qty: Int,
    @SerializedName("Price") val price: BigDecimal
) {
    /**
     * Copies values as they are: a line with Qty 3 and Price 100 goes out as Qty 3, Price 100.
     */
    companion object {
        /** The lines of the cart; none without a cart. */
        fun from(data: ShoppingCartData?): List<ShoppingCartPromotionRequestSalePage> =
            data?.telreMex.orEmpty().map { ShoppingCartPromotionRequestSalePage(it.salePageId, it.saleProductSkuId, it.qty, it.price) }
    }
}

data class ShoppingCartPromotionResponse(
    @SerializedName("Data") val data: Data,
    @SerializedName("ReturnCode") val returnCode: String,
    @SerializedName("Message") val message: String
) {
    /** The shop's promotions for the cart, and those the cart reaches. */
    data class Data(
        @SerializedName("PromotionList") val promotionList: List<Promotion>,
        @SerializedName("MatchedPromotionList") val matchedPromotionList: List<Promotion>
    )

    /**
     * All three fields have defaults, so a missing Title or DiscountPrice reads as empty or zero.
     */
    data class Promotion(
        @SerializedName("Id") val id: Long = 0,
        @SerializedName("Title") val title: String = "",
        @SerializedName("DiscountPrice") val discountPrice: BigDecimal = BigDecimal.ZERO
    )
}
