package app.filter.list.item

import app.filter.list.tag.FilterTag
import app.producttag.ProductTagGroup
import com.torlanix.productfilter.data.SelectedItemTag

/** The rows of the filter sheet. */
sealed class FilterListItem {
    class Divider : FilterListItem()

    /** A product tag group and its tags. */
    class TagGroup(val groupId: String?, val title: String?, val tags: List<FilterTag>) : FilterListItem()

    /** A set of options under a title (value says which: search method, pay or shipping types). */
    class Method(val title: String, val value: String, val tags: List<FilterTag>) : FilterListItem()

    /** The price range: its limits, and the bounds typed (starting with those chosen before). */
    class Price(val lowerLimit: String, val upperLimit: String, lowerText: String, upperText: String) : FilterListItem() {
        var priceLowerBound: String = lowerText
        var priceUpperBound: String = upperText
    }
}

/** Builds the tag group rows, their tags ticked where selected. */
class FilterListBuilder {
    /**
     * The rows held (tagGroupList) with the new groups: a group already held is replaced, others
     * follow; with a rootTagGroupId, only that group is taken from the new ones.
     */
    fun build(
        newTagGroups: List<ProductTagGroup>,
        tagGroupList: List<FilterListItem>,
        selectedProductTags: List<SelectedItemTag>,
        rootTagGroupId: String?
    ): List<FilterListItem> {
        val rows = tagGroupList.toMutableList()
        newTagGroups.filter { rootTagGroupId == null || it.groupId == rootTagGroupId }.forEach { group ->
            val row = FilterListItem.TagGroup(group.groupId, group.groupDisplayName, group.keys.map { key ->
                FilterTag(key.keyId.orEmpty(), key.keyDisplayName.orEmpty(),
                    selectedProductTags.any { it.groupId == group.groupId && it.value == key.keyId })
            })
            val held = rows.indexOfFirst { it is FilterListItem.TagGroup && it.groupId == group.groupId }
            if (held >= 0) rows[held] = row else rows += row
        }
        return rows
    }
}
