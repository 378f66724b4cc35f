package app.producttag

/** One key of a product tag group (e.g. "Colour: Red"). */
data class TagKey(val keyDisplayName: String?, val keyId: String?)

/** A group of product tags a list can be filtered by. */
data class ProductTagGroup(
    val groupDisplayName: String?,
    val groupId: String?,
    val keyShowMore: Boolean?,
    val keys: List<TagKey>
)

/** The tag groups of a list result; isShowMore says the back end holds more groups. */
data class ProductTagGroups(val isShowMore: Boolean, val groups: List<ProductTagGroup>) {
    val tagGroups: List<ProductTagGroup> get() = groups

    // search filter sheet (SearchFilterRepository)
    val tags: List<ProductTagGroup> get() = groups
    val hasMore: Boolean get() = isShowMore
}
