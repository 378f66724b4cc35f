package com.torlanix.data.model.salepagev2info

import java.math.BigDecimal

/** A sale page as the pages that sell it read it: id, title and price. */
open class SalePageWrapper(
    val salePageId: Int = 0,
    val title: String? = null,
    val price: BigDecimal = BigDecimal.ZERO
)
