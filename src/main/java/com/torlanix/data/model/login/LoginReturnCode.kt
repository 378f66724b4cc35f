package com.torlanix.data.model.login

/**
 * Reply of the member login and register calls; property names are the JSON names.
 */
data class LoginReturnCode(
    val ReturnCode: String? = null,
    val Message: String? = null
)
