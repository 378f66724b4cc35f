package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.salepage.SalePageShort

/**
 * Body of GET /webapi/PromotionEngine/GetDetail: a promotion's title, period and rule, and the sale
 * pages it runs on (PromotionDetailInfoActivity); no data for a promotion the shop does not hold.
 */
class PromotionEngineDetail(
    @SerializedName("Data")
    val data: Data? = null
) {
    class Data(
        @SerializedName("Title") val title: String? = null,
        @SerializedName("StartDateTime") val startDateTime: String? = null,
        @SerializedName("EndDateTime") val endDateTime: String? = null,
        @SerializedName("RuleText") val ruleText: String? = null,
        @SerializedName("SalePageList") val salePageList: List<SalePageShort>? = null
    )
}
