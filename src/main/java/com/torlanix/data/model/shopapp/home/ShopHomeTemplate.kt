package com.torlanix.data.model.shopapp.home

/**
 * The shop home's theme, read from the raw theme_json.
 */
data class ShopHomeTemplate(
    val name: String? = null,
    val colors: Map<String, String>? = null
)
