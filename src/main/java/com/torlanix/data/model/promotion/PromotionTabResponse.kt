/*
 * Gson reads the list display settings into nested nullable holders; a reply without Data or
 * TabList leaves null.
 */
package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

/**
 * Body of PromotionEngine/GetListDisplaySettings; callers read data.tabList.
 */
data class PromotionTabResponse(
    @SerializedName("Data")
    val data: Data? = null
) {
    data class Data(
        @SerializedName("TabList")
        val tabList: List<PromotionTab>? = null
    )
}
