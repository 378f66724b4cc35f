/*
 * Gson envelope whose payload is a bare string, not an object; all fields nullable.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class LoginReturnResult(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: String? = null,
    @SerializedName("Message") val message: String? = null
)
