package app.filter

import app.filter.list.item.FilterListItem

/** What the filter sheet shows and reads back: its items, a reset, and the choice they hold. */
interface SearchFilterSource {
    suspend fun loadFilterList(): List<FilterListItem>
    fun resetSearchInfo()
    fun buildSelectedOption(wrappers: List<FilterListItem>): SelectedFilterOption
    suspend fun fetchMoreFilterList(currentItems: List<FilterListItem>, query: String): List<FilterListItem>
}

/** A choice made in the filter sheet. */
interface SelectedFilterOption {
    val selectedProductTagCount: Int
}
