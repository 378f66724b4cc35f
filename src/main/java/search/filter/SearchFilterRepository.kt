/*
 * Turns a SearchInfo into the flat list of filter rows a filter screen shows, and turns those
 * rows, once edited, back into a SelectedSearchFilterOption. loadFilterList marks rows from the
 * selection held in searchInfo, buildSelectedOption reads the edited rows back, and
 * resetSearchInfo swaps searchInfo for a copy with no selections. fetchMoreFilterList pulls
 * further tag groups through the injected callback and merges them into the rows already shown.
 */
package search.filter

import android.content.Context
import app.R
import app.filter.SearchFilterSource
import app.filter.SelectedFilterOption
import app.filter.list.tag.FilterTag
import app.filter.list.item.FilterListBuilder
import app.filter.list.item.FilterListItem
import app.producttag.ProductTagGroup as ProductTag2
import com.torlanix.productfilter.data.SelectedItemTag

/**
 * searchInfo is a var because resetSearchInfo replaces it, and every later load, build or fetch
 * reads the replaced value.
 */
class SearchFilterRepository(
    private val context: Context,
    private var searchInfo: SearchInfo,
    private val onLoadMoreProductTags: suspend () -> List<ProductTag2>,
) : SearchFilterSource {
    /**
     * Rows come out in this order: tag groups, then a Divider when hasMore is set, the
     * exact-search row, the price row, then pay-type and shipping-type rows.
     */
    override suspend fun loadFilterList(): List<FilterListItem> {
        val filterListItems = mutableListOf<FilterListItem>()
        val items = with(searchInfo) {
            // An empty existing list and a null root id build the tag groups at top level,
            // together with the selected tags from searchInfo.
            FilterListBuilder().build(
                newTagGroups = productTagGroups.tags,
                tagGroupList = emptyList(),
                selectedProductTags = selectedSearchFilterOption.selectedProductTags,
                rootTagGroupId = null,
            ).toMutableList()
        }.apply {
            // 如果這一層也有「更多」項目，需要在最後加上Divider
            if (searchInfo.productTagGroups.hasMore) {
                add(FilterListItem.Divider())
            }
        }
        filterListItems.addAll(items)

        filterListItems.addAll(
            mutableListOf(
                FilterListItem.Method(
                    title = context.getString(R.string.search_filter_method_title),
                    value = SearchMethod.ExactlySearch.value,
                    tags = listOf(
                        FilterTag(
                            value = SearchMethod.ExactlySearch.value,
                            title = context.getString(R.string.search_filter_accurate_compare),
                            isSelected = searchInfo.selectedSearchFilterOption.isPreciseSearch
                        )
                    )
                ),
                FilterListItem.Price(
                    lowerLimit = searchInfo.priceLowerBound,
                    upperLimit = searchInfo.priceUpperBound,
                    lowerText = searchInfo.selectedSearchFilterOption.priceLowerBound,
                    upperText = searchInfo.selectedSearchFilterOption.priceUpperBound,
                )
            ).apply {
                // A null result from either helper adds no row.
                createPayTypeItem(
                    context = context,
                    payTypes = searchInfo.selectedSearchFilterOption.payAndShippingType.payTypes,
                    selectedPayTypes = searchInfo.selectedSearchFilterOption.payType
                )?.let(::add)

                createShippingTypeItem(
                    context = context,
                    shippingTypes = searchInfo.selectedSearchFilterOption.payAndShippingType.shippingTypes,
                    selectedShippingTypes = searchInfo.selectedSearchFilterOption.shippingType,
                )?.let(::add)
            }
        )

        return filterListItems
    }

    override fun resetSearchInfo() {
        // Keeps the price bounds, the tag groups and the pay and shipping lists, and resets every
        // selection to the defaults of SelectedSearchFilterOption.
        searchInfo = with(searchInfo) {
            SearchInfo(
                priceLowerBound = priceLowerBound,
                priceUpperBound = priceUpperBound,
                productTagGroups = productTagGroups,
                selectedSearchFilterOption = SelectedSearchFilterOption(
                    payAndShippingType = selectedSearchFilterOption.payAndShippingType,
                ),
            )
        }
    }

    /**
     * Reads only the row types below and ignores the rest, such as the Divider.
     */
    override fun buildSelectedOption(wrappers: List<FilterListItem>): SelectedFilterOption {
        val payTypes = hashSetOf<String>()
        val deliveryTypes = hashSetOf<String>()
        val selectedProductTags = mutableListOf<SelectedItemTag>()
        var priceLowerBound = ""
        var priceUpperBound = ""
        var isPreciseSearch = false
        // Old tags that no shown group mentions are kept and appended at the end, so selections in
        // groups not yet loaded survive.
        val oldSelectedProductTags =
            searchInfo.selectedSearchFilterOption.selectedProductTags.toMutableList()
        wrappers.forEach { item ->
            when (item) {
                is FilterListItem.Price -> {
                    // With several Price rows the last one wins, and with none both bounds stay
                    // empty.
                    priceLowerBound = item.priceLowerBound
                    priceUpperBound = item.priceUpperBound
                }

                is FilterListItem.Method -> {
                    when (SearchMethod.fromValue(item.value)) {
                        SearchMethod.PaymentType -> {
                            // Values collect in sets, so a value selected twice is stored once.
                            payTypes += item.tags.filter { it.isSelected }.map { it.value }
                        }

                        SearchMethod.ShippingType -> {
                            deliveryTypes += item.tags.filter { it.isSelected }.map { it.value }
                        }

                        SearchMethod.ExactlySearch -> {
                            // Reads only the first tag, which matches the single-tag row built in
                            // loadFilterList.
                            isPreciseSearch = item.tags[0].isSelected
                        }

                        else -> {}
                    }
                }

                is FilterListItem.TagGroup -> {
                    val groupId = item.groupId
                    // Every shown tag, selected or not, clears its old counterpart, so unselecting
                    // a tag drops its earlier selection.
                    item.tags.forEach { tag ->
                        if (tag.isSelected) {
                            selectedProductTags.add(
                                SelectedItemTag(
                                    groupId,
                                    tag.value
                                )
                            )
                        }
                        // 移除與目前Group中Tag相同的舊選取Tag，避免重複
                        oldSelectedProductTags.firstOrNull { it.value == tag.value }?.let {
                            // Only the first old tag with the same value is removed, and groupId
                            // is not compared.
                            oldSelectedProductTags.remove(it)
                        }
                    }
                }

                else -> Unit
            }
        }
        // Example: old tags [A, B], and a group shows A unselected and C selected, which gives [C]
        // plus the leftover [B], that is [C, B].
        selectedProductTags += oldSelectedProductTags

        // The pay and shipping lists carry over from searchInfo, and selectedCategoryId stays at
        // its default of 0.
        return SelectedSearchFilterOption(
            priceLowerBound = priceLowerBound,
            priceUpperBound = priceUpperBound,
            payAndShippingType = searchInfo.selectedSearchFilterOption.payAndShippingType,
            payType = payTypes,
            shippingType = deliveryTypes,
            isPreciseSearch = isPreciseSearch,
            selectedProductTags = selectedProductTags,
        )
    }

    override suspend fun fetchMoreFilterList(
        currentItems: List<FilterListItem>,
        query: String
    ): List<FilterListItem> {
        // Suspends until the callback returns the tag groups.
        val allProductTags = onLoadMoreProductTags()
        // currentItems is copied to a new mutable list so the caller's list is not changed, and
        // query serves as the root group id.
        return FilterListBuilder().build(
            newTagGroups = allProductTags,
            tagGroupList = currentItems.toMutableList(),
            selectedProductTags = searchInfo.selectedSearchFilterOption.selectedProductTags,
            rootTagGroupId = query,
        )
    }
}
