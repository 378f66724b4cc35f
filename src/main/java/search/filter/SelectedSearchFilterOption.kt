/*
 * Holds the user's filter choices, where each default means that filter is not set.
 */
package search.filter

import app.filter.SelectedFilterOption
import app.search.filter.PayAndShippingType
import com.torlanix.productfilter.data.SelectedItemTag

internal data class SelectedSearchFilterOption(
    val priceLowerBound: String = "",
    val priceUpperBound: String = "",
    val payAndShippingType: PayAndShippingType = PayAndShippingType(emptyList(), emptyList()),
    val payType: HashSet<String> = hashSetOf(),
    val shippingType: HashSet<String> = hashSetOf(),
    val isPreciseSearch: Boolean = false,
    val selectedCategoryId: Int = 0,
    val selectedProductTags: List<SelectedItemTag> = listOf(),
): SelectedFilterOption {
    /**
     * Counts list entries, so the same tag listed twice counts twice.
     */
    override val selectedProductTagCount: Int
        get() = selectedProductTags.size
}
