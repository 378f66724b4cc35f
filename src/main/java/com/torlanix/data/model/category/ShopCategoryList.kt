package com.torlanix.data.model.category

/**
 * Body of GetShopCategoryListV2. List is never null, so it can be assigned straight to a holder.
 */
data class ShopCategoryList(
    val List: ArrayList<Category> = arrayListOf()
)
