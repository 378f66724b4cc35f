/*
 * Immutable event wrapping a SalePageWrapper to be sent as an e-commerce event.
 */
package app.cart.addtocart

import com.torlanix.data.model.salepagev2info.SalePageWrapper

data class SendEcommerceEvent(
    val data: SalePageWrapper
)
