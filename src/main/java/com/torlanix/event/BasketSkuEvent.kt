package com.torlanix.event

import java.math.BigDecimal

/** The SKU chosen in the panel opened from a promotion's detail (no cart call is made). */
data class BasketSkuEvent(val skuId: Int, val qty: Int, val skuName: String, val price: BigDecimal, val title: String?)
