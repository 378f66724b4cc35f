/*
 * Loyalty point callback that stores the use flag and checkout amounts in the presenter's checkout
 * state, then refreshes the view and notifies the data change, in that order.
 */
package app.shoppingcart.ui

import java.math.BigDecimal

internal class LoyaltyPointUpdater(

        private val presenter: ShoppingCartPresenter

) : (Boolean, BigDecimal, BigDecimal) -> Unit {

    override fun invoke(usePoint: Boolean, checkoutPoints: BigDecimal, checkoutDiscountPrice: BigDecimal) {
        presenter.checkoutState.setUsing(usePoint)
        presenter.checkoutState.setCheckoutAmounts(checkoutPoints, checkoutDiscountPrice)

        // update view
        presenter.view.refreshViews()
        presenter.notifyDataChanged()
    }
}
