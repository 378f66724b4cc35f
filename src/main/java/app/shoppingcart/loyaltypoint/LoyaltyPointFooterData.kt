package app.shoppingcart.loyaltypoint

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** The member's loyalty points for this cart, as the cart's answer carries them. */
data class LoyaltyPointFooterData(
    @SerializedName("ConvertRatioPoint") val convertRatioPoint: BigDecimal = BigDecimal.ONE,
    @SerializedName("ConvertRatioDollar") val convertRatioDollar: BigDecimal = BigDecimal.ONE,
    @SerializedName("MaxDiscountPrice") val maxDiscountPrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("TotalPoints") val totalPoints: BigDecimal = BigDecimal.ZERO,
    @SerializedName("RuleDescription") val ruleDescription: String = ""
)
