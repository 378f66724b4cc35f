package com.torlanix.data.model.promotion.discount

import com.google.gson.annotations.SerializedName

/**
 * Body of GET WebAPI/PromotionV2/GetList: the shop's promotions in the order asked for.
 */
class PromotionDiscount(
    @SerializedName("Data")
    val data: Data? = null
) {
    class Data(
        @SerializedName("List")
        val list: List<Item>? = null
    )

    /** A promotion; the prompt (text and its action) is set only where the promotion has one. */
    class Item(
        @SerializedName("PromotionId") val promotionId: Int = 0,
        @SerializedName("Title") val title: String? = null,
        @SerializedName("Description") val description: String? = null,
        @SerializedName("TagList") val tagList: List<String>? = null,
        @SerializedName("ImageUrlList") val imageUrlList: List<String>? = null,
        @SerializedName("PromptText") val promptText: String? = null,
        @SerializedName("PromptActionText") val promptActionText: String? = null
    )
}
