package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * Body of GET /webapi/Sidebar/GetSettingList: the member zone's setting rows, in the shop's order.
 */
class MemberzoneSettingListReturnCode(
    @SerializedName("Data")
    val data: List<Setting>? = null
) {
    /** A setting row: its kind (Type, e.g. AppLanguage, EmailLanguage) and its title. */
    class Setting(
        @SerializedName("Type") val type: String? = null,
        @SerializedName("Title") val title: String? = null
    )
}
