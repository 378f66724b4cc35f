package shop.app.salepage

import app.core.producttype.ProductType

/** Options of the SKU dialog opened from the activity page: its analytics category and action. */
class SalePageSkuOptions(
    val showQuantity: Boolean = true
) : ProductType {
    override fun gaCategory(): String = "ActivityPage"

    override fun gaAction(): String = "AddToCart"
}
