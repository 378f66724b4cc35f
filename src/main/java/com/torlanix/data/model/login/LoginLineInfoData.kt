/*
 * Single nullable identifier, read by Gson from the LoginChannelId JSON key.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class LoginLineInfoData(
    @SerializedName("LoginChannelId")
    val loginChannelId: String? = null
)
