/*
 * Immutable event carrying the SalePageWrapper whose SKU choices are to be shown.
 */
package app.cart.addtocart

import com.torlanix.data.model.salepagev2info.SalePageWrapper

data class ShowSkuEvent(val salePage: SalePageWrapper)
