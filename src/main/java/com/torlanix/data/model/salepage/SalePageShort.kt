package com.torlanix.data.model.salepage

import java.math.BigDecimal

/** A sale page in a list of recommendations: what its card shows. */
data class SalePageShort(
    val salePageId: Int,
    val title: String,
    val picUrl: String?,
    val price: BigDecimal,
    val suggestPrice: BigDecimal
)
