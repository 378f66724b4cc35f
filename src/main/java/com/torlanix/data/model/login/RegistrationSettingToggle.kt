package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/** Reply of GetRegistrationSettingToggle: whether the shop lets new members register in the app. */
data class RegistrationSettingToggle(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val isEnabled: Boolean = false,
)
