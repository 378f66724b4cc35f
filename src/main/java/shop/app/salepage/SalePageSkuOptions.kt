package shop.app.salepage

/** Options of the SKU dialog; the defaults show it plainly. */
class SalePageSkuOptions(
    val showQuantity: Boolean = true
)
