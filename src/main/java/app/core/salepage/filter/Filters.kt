package app.core.salepage.filter

import app.producttag.ProductTagGroups
import app.search.filter.PayAndShippingType
import java.math.BigDecimal

/**
 * The filter the member picked in the filter sheet. Prices are as typed; empty means no bound. The
 * pay and shipping ways are their codes (typeDef).
 */
data class FilterOption(
    val minPrice: String = "",
    val maxPrice: String = "",
    val primaryFilters: Set<String> = emptySet(),
    val secondaryFilters: Set<String> = emptySet(),
    val filterSource: String? = null,
    val payTypes: Set<String> = emptySet(),
    val shippingTypes: Set<String> = emptySet()
)

/** A product tag as a query argument (key and value). */
data class ItemTag(val key: String, val value: String)

/**
 * What a list query is filtered by: brands, product tags, price bounds and shipping ways, plus
 * the pay/shipping options the shop offers and those the member selected.
 */
data class ListFilter(
    val brandIds: Set<String> = emptySet(),
    val selectedItemTags: List<ItemTag> = emptyList(),
    val minPrice: String = "",
    val maxPrice: String = "",
    val shippingIds: Set<String> = emptySet(),
    val selectedItems: List<String> = emptyList(),
    val keyword: String = "",
    val label: String = "",
    val payAndShippingType: PayAndShippingType = PayAndShippingType(emptyList(), emptyList()),
    val selectedTags: Set<String> = emptySet(),
    val selectedTagItems: Set<String> = emptySet()
)

/**
 * The filter state of a list: the sheet's selection, the query's filter, and what the last list
 * result told (price range, tag groups, whether more pages follow). The query's price bounds and
 * shipping ways, and the chosen pay (tag groups) and shipping ways (tag items) the Filter button
 * counts, are those of the sheet's selection.
 */
class SalePageFilterOptions(
    val selectedOption: FilterOption = FilterOption(),
    private val baseFilter: ListFilter = ListFilter(),
    val minPrice: BigDecimal = BigDecimal.ZERO,
    val maxPrice: BigDecimal = BigDecimal.ZERO,
    val productTagGroups: ProductTagGroups = ProductTagGroups(false, emptyList()),
    val hasNextPage: Boolean = false
) {
    val filterOption: ListFilter
        get() = baseFilter.copy(minPrice = selectedOption.minPrice, maxPrice = selectedOption.maxPrice,
            shippingIds = selectedOption.shippingTypes, selectedTags = selectedOption.payTypes, selectedTagItems = selectedOption.shippingTypes)

    fun copy(
        selectedOption: FilterOption = this.selectedOption,
        filterOption: ListFilter = this.baseFilter,
        minPrice: BigDecimal = this.minPrice,
        maxPrice: BigDecimal = this.maxPrice,
        productTagGroups: ProductTagGroups = this.productTagGroups,
        hasNextPage: Boolean = this.hasNextPage
    ) = SalePageFilterOptions(selectedOption, filterOption, minPrice, maxPrice, productTagGroups, hasNextPage)
}

/** What a list presenter offers its view and the filter sheet. */
interface PresenterContract {
    fun initialTelreMexLoad()
    fun loadTelreMex()
    fun share()
}

/** A screen the filter sheet is opened from: gives the state and takes the picked filter. */
interface FilterProvider {
    val filterOptions: SalePageFilterOptions
    fun getFilterProvider(): PresenterContract?
    fun onFilterOptionSelected(selectedTelreMexFilterOption: FilterOption)
}
