package app.categorytree

import com.torlanix.data.model.category.Category

class CategoryHolder(var categories: ArrayList<Category> = arrayListOf()) {
    /**
     * 判斷輸入的 categoryId 是否不是父分類；categoryId 為 0 時回傳 false，找不到該分類時回傳 true。
     */
    fun isChildCategory(categoryId: Int): Boolean {
        if (categoryId == 0) return false

        categories.forEach { category ->
            if (category.categoryId == categoryId) {
                // Only the first entry with a matching id decides the result.
                return !category.isParent
            }
        }

        return true
    }

    val isEmpty: Boolean
        get() = categories.size == 0

    companion object {
        /**
         * One shared instance whose list is mutable, so changes to it reach every user of EMPTY.
         */
        val EMPTY = CategoryHolder()

        // category list (TelreMexPresenter): the shop's category tree, shared by the lists
        private val sharedHolder = CategoryHolder()

        @JvmStatic
        fun getInstance(): CategoryHolder = sharedHolder
    }

    // category list (TelreMexPresenter): the shop's category tree, loaded once
    /** Loads the shop's categories (GetShopCategoryListV2) into this holder; failures keep it as it is. */
    suspend fun loadCategories() = CategoryTreeLoader(true, this).load()
}
