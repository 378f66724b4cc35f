package com.torlanix.data.model.login

/** Reply of a social/third-party member login: its code, the login token and the feature toggle. */
data class LoginRootEntity(
    val returnCode: String? = null,
    val token: String? = null,
    val featureToggle: String? = null,
    val message: String? = null,
)
