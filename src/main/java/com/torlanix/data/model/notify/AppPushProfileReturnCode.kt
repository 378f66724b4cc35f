package com.torlanix.data.model.notify

/**
 * The device's push notification switches, as the notify service keeps them.
 */
class AppPushProfileReturnCode(
    @JvmField val ReturnCode: String? = null,
    @JvmField val Message: String? = null,
    @JvmField val Data: AppPushProfileData = AppPushProfileData()
) {
    class AppPushProfileData(
        @JvmField val Guid: String? = null,
        @JvmField val APPPushProfileList: ArrayList<NotifyProfile> = ArrayList()
    )
}
