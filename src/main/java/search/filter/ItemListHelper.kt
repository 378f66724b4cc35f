package search.filter

import app.search.filter.FilterOption

/** Pay/shipping filter options as the selectable items of the filter sheet (their codes). */
object ItemListHelper {
    fun toTagGroupItems(tagGroups: List<FilterOption>): List<String> = tagGroups.map { it.typeDef }

    fun toTagItems(tagItems: List<FilterOption>): List<String> = tagItems.map { it.typeDef }

    fun isSelected(selected: Set<String>, item: String): Boolean = item in selected
}
