package app.shoppingcart.loyaltypoint.contract

import app.shoppingcart.loyaltypoint.LoyaltyPointFooterDataWrapper
import java.math.BigDecimal

/**
 * What the cart's loyalty-point footer asks of its presenter.
 */
interface LoyaltyPointFooterContract {
    fun showKnowMoreDialog(description: String)

    fun notifyDataChanged(isUsing: Boolean, checkoutPoints: BigDecimal, checkoutDiscountPrice: BigDecimal)

    fun showRedeemDialog(data: LoyaltyPointFooterDataWrapper)
}
