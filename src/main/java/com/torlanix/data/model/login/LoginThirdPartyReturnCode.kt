package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the third-party register status calls; every field may be null.
 */
data class LoginThirdPartyReturnCode(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,

    @SerializedName("Data")
    val data: LoginThirdPartyReturnCodeData? = null,

    @SerializedName("Message")
    val message: String? = null
)
