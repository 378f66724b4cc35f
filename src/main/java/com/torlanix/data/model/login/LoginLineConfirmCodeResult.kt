/*
 * Gson envelope pairing a return code and message with an optional confirm-code payload; every
 * field may be null.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class LoginLineConfirmCodeResult(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: LoginLineConfirmCodeData? = null,
    @SerializedName("Message")
    val message: String? = null
)
