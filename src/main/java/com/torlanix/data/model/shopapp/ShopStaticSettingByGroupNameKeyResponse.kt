package com.torlanix.data.model.shopapp

import com.google.gson.annotations.SerializedName

/**
 * One static setting of the shop, by group and key.
 */
data class ShopStaticSettingByGroupNameKeyResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: Setting? = null
) {
    data class Setting(@SerializedName("Value") val value: String? = null)
}
