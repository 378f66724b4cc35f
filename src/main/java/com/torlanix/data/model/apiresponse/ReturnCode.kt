package com.torlanix.data.model.apiresponse

/**
 * The plain reply of calls that return only a code and a message; property names are the JSON names.
 */
data class ReturnCode(
    val ReturnCode: String? = null,
    val Message: String? = null
)
