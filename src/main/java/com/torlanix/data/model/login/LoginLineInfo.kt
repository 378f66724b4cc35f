/*
 * Gson envelope of return code, message and a payload holding a channel identifier, all nullable.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class LoginLineInfo(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: LoginLineInfoData? = null,
    @SerializedName("Message")
    val message: String? = null
)
