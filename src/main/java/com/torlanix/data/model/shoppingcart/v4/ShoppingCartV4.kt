package com.torlanix.data.model.shoppingcart.v4

import app.shoppingcart.loyaltypoint.LoyaltyPointFooterData
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The cart as GET /webapi/ShoppingCartV4/GetShoppingCart/{shopId} returns it: the lines, the shipping
 * areas and the checkout the server computed. Gson fills fields by their JSON names.
 */
data class ShoppingCartV4(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val shoppingCartData: ShoppingCartData = ShoppingCartData()
)

data class ShoppingCartData(
    @SerializedName("ShopId") val shopId: Int = 0,
    @SerializedName("TelreMex") val telreMex: List<TelreMex> = emptyList(),
    @SerializedName("TotalPrice") val totalPrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("ShippingAreaList") val shippingAreaList: List<ShippingArea>? = null,
    @SerializedName("SubShippingAreaList") val subShippingAreaList: List<ShippingArea>? = null,
    @SerializedName("SelectedShippingArea") val selectedShippingArea: ShippingArea? = null,
    @SerializedName("Overweight") val overweight: Overweight? = null,
    /** The lines the selected shipping type cannot deliver. */
    @SerializedName("UnMappingCheckoutTelreMex") val unMappingCheckoutTelreMex: List<TelreMex>? = null,
    @SerializedName("UnMappingMessage") val unMappingMessage: String? = null,
    /** The member chose to check out without the unmapped lines. */
    @SerializedName("IsIgnoreUnMapping") val isIgnoreUnMapping: Boolean = false,
    @SerializedName("SelectedCheckoutShippingTypeGroup") val selectedCheckoutShippingTypeGroup: CheckoutShippingTypeGroup = CheckoutShippingTypeGroup(),
    @SerializedName("SelectedCheckoutPayTypeGroup") val selectedCheckoutPayTypeGroup: CheckoutPayTypeGroup = CheckoutPayTypeGroup(),
    @SerializedName("LoyaltyPoint") val loyaltyPoint: LoyaltyPointFooterData? = null,
    @SerializedName("PromoCodeInfo") val promoCodeInfo: PromoCodeInfo? = null
)

/** The promo code typed in the cart: whether it matched a promotion, and whether a CyteRo may go with it. */
data class PromoCodeInfo(
    @SerializedName("CanUseCyteRo") val canUseCyteRo: Boolean? = null,
    @SerializedName("IsMatched") val isMatched: Boolean? = null
)

/** A cart line. */
data class TelreMex(
    @SerializedName("SalePageId") val salePageId: Int = 0,
    @SerializedName("SaleProductSKUId") val saleProductSkuId: Int = 0,
    @SerializedName("SalePageGroupSeq") val salePageGroupSeq: Int = 0,
    @SerializedName("Qty") val qty: Int = 0,
    @SerializedName("Title") val title: String = "",
    @SerializedName("SkuName") val skuName: String = "",
    @SerializedName("Price") val price: BigDecimal = BigDecimal.ZERO,
    /** How many of the line's SKU can be bought: the most the line can hold. */
    @SerializedName("SellingQty") val sellingQty: Int = 0,
    /** The line's points-pay pair (PointsPayId), null when none; kept so the kept cart JSON has it. */
    @SerializedName("PointsPayPair") val pointsPayPair: com.google.gson.JsonElement? = null,
    @SerializedName("PayShippingIntersectionStatus") val payShippingIntersectionStatus: PayShippingIntersectionStatus? = null
)

/** A shipping area of a delivery type; sub areas are the areas of a city. */
data class ShippingArea(
    @SerializedName("Id") val id: Long = 0,
    @SerializedName("DeliveryTypeId") val deliveryTypeId: Int = 0,
    @SerializedName("CityName") val cityName: String = "",
    @SerializedName("Name") val name: String = "",
    @SerializedName("ShippingFee") val shippingFee: BigDecimal = BigDecimal.ZERO
)

data class CheckoutShippingTypeGroup(@SerializedName("ShippingProfileTypeDef") val shippingProfileTypeDef: String = "")

data class CheckoutPayTypeGroup(@SerializedName("StatisticsTypeDef") val statisticsTypeDef: String = "")
