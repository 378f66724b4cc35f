package com.torlanix.data.model.category

import com.google.gson.annotations.SerializedName

/**
 * One entry of the shop's category tree.
 */
data class Category(
    @SerializedName("CategoryId")
    val categoryId: Int = 0,

    @SerializedName("IsParent")
    val isParent: Boolean = false
)
