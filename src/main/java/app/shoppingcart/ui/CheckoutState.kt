package app.shoppingcart.ui

import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import java.math.BigDecimal

/**
 * The cart's checkout as the member sets it: the shipping area, the points redeemed and the price
 * they take off, and the promotions' discount; the total follows from them.
 */
class CheckoutState {
    var usingPoints = false
        private set
    var checkoutPoints: BigDecimal = BigDecimal.ZERO
        private set
    var checkoutDiscountPrice: BigDecimal = BigDecimal.ZERO
        private set
    var shippingArea: ShippingArea? = null
        private set
    var promotionDiscount: BigDecimal = BigDecimal.ZERO
    var subtotal: BigDecimal = BigDecimal.ZERO

    fun setUsing(using: Boolean) {
        usingPoints = using
    }

    fun setCheckoutAmounts(points: BigDecimal, discountPrice: BigDecimal) {
        checkoutPoints = points
        checkoutDiscountPrice = discountPrice
    }

    fun setShippingArea(area: ShippingArea?) {
        shippingArea = area
    }

    /** The points' price off, while they are used. */
    val pointsDiscount: BigDecimal
        get() = if (usingPoints) checkoutDiscountPrice else BigDecimal.ZERO

    val shippingFee: BigDecimal
        get() = shippingArea?.shippingFee ?: BigDecimal.ZERO

    val total: BigDecimal
        get() = (subtotal - promotionDiscount - pointsDiscount).max(BigDecimal.ZERO) + shippingFee

    /** A freshly loaded cart: its subtotal and area; points kept as the member set them. */
    fun load(data: ShoppingCartData) {
        subtotal = data.telreMex.fold(BigDecimal.ZERO) { sum, line -> sum + line.price * BigDecimal(line.qty) }
        shippingArea = data.selectedShippingArea
    }
}
