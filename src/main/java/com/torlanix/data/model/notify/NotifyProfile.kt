package com.torlanix.data.model.notify

import com.google.gson.annotations.SerializedName

/**
 * One push notification switch of the device.
 */
class NotifyProfile(
    @JvmField @SerializedName("Type") var type: String = "",
    @JvmField @SerializedName("SwitchValue") var switchValue: Boolean = false
)
