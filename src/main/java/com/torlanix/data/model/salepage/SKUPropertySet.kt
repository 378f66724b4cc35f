package com.torlanix.data.model.salepage

import java.math.BigDecimal

/**
 * One SKU of a sale page: its id, the option names that pick it (one per major, joined by ":"),
 * prices, how many can be bought (SellingQty, 0 when sold out) and the stock shown.
 */
class SKUPropertySet(
    @JvmField val SaleProductSKUId: Int = 0,
    @JvmField val PropertyNameSet: String = "",
    @JvmField val Price: BigDecimal = BigDecimal.ZERO,
    @JvmField val SuggestPrice: BigDecimal = BigDecimal.ZERO,
    @JvmField val SellingQty: Int = 0,
    @JvmField val StockQty: Int = 0
)
