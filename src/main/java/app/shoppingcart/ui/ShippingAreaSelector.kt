/*
 * Callback that applies a chosen shipping area to the presenter's checkout state and redraws the
 * cart.
 */
package app.shoppingcart.ui

import com.torlanix.data.model.shoppingcart.v4.ShippingArea

internal class ShippingAreaSelector(

        private val presenter: ShoppingCartPresenter

) : (Long, Int) -> Unit {

    override fun invoke(id: Long, deliveryTypeId: Int) {
        var matched: ShippingArea? = presenter.promotionLoader.cartData?.shoppingCartData?.shippingAreaList?.firstOrNull { it.id == id && it.deliveryTypeId == deliveryTypeId }

        // try again with sub area
        if (matched === null) {
            // Sub areas match on id only, ignoring deliveryTypeId; with no cart data, both lookups
            // give null.
            matched = presenter.promotionLoader.cartData?.shoppingCartData?.subShippingAreaList?.firstOrNull { it.id == id }
        }

        // An unmatched id changes nothing: no flag, no state and no refresh.
        if (matched != null) {
            presenter.shippingAreaChanged = true
            presenter.checkoutState.setShippingArea(matched)

            // update view
            presenter.view.refreshViews()
            presenter.notifyDataChanged()
        }
    }
}
