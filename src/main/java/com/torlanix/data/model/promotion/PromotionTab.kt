package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

/**
 * One extra tab of the promotion list; an unknown type reads as null.
 */
data class PromotionTab(
    @SerializedName("Type")
    val type: PromotionTabType? = null,

    @SerializedName("Text")
    val text: String = ""
)
