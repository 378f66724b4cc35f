/*
 * Holds two independent Boolean flags for the Facebook and Line logins.
 */
package com.torlanix.data.model.login

data class LoginButtonVisibilityData(
    val isEnableFaceBookLogin: Boolean,
    val isEnableLineLogin: Boolean
)
