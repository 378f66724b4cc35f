/*
 * Holds the loyalty-point footer's settings and texts. The redeem dialog reads the ratios, the
 * balance, maxDiscountPrice, promptDescription and the mutable editablePointsToBeUsed from it.
 */
package app.shoppingcart.loyaltypoint

import java.math.BigDecimal

data class LoyaltyPointFooterDataWrapper(
    val displayType: DisplayType,
    val convertRatioPoint: BigDecimal,
    val convertRatioDollar: BigDecimal,
    val isUsing: Boolean,
    val maxDiscountPrice: BigDecimal, // 最大可抵扣額度
    val totalPoints: BigDecimal,
    val usedPoints: BigDecimal,
    val promptDescription: String,
    val ruleDescription: String,
    val customDescription: String,
    var editableDiscountPrice: BigDecimal,
    var editablePointsToBeUsed: BigDecimal
) {
}
