package com.torlanix.data.model.brand

/**
 * Reply of the brand's outer point URL; property names are the JSON names.
 */
data class OuterPoint(
    val ReturnCode: String? = null,
    val Message: String? = null
)
