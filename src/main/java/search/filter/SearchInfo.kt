package search.filter

import android.content.Context
import app.R
import app.filter.list.item.FilterListItem
import app.filter.list.tag.FilterTag
import app.producttag.ProductTagGroups
import app.search.filter.FilterOption

/** What the search filter sheet is built from: the results' price range and tag groups, and the choice. */
class SearchInfo internal constructor(
    val priceLowerBound: String,
    val priceUpperBound: String,
    val productTagGroups: ProductTagGroups,
    internal val selectedSearchFilterOption: SelectedSearchFilterOption = SelectedSearchFilterOption()
)

/** The option groups of the search filter sheet, by the value their rows carry. */
enum class SearchMethod(val value: String) {
    ExactlySearch("ExactlySearch"),
    PaymentType("PayType"),
    ShippingType("ShippingType");

    companion object {
        fun fromValue(value: String): SearchMethod? = values().firstOrNull { it.value == value }
    }
}

/** The pay types row; none when the shop offers none. */
fun createPayTypeItem(context: Context, payTypes: List<FilterOption>, selectedPayTypes: Set<String>): FilterListItem? =
    typesItem(context.getString(R.string.search_filter_pay_type_title), SearchMethod.PaymentType, payTypes, selectedPayTypes)

/** The shipping types row; none when the shop offers none. */
fun createShippingTypeItem(context: Context, shippingTypes: List<FilterOption>, selectedShippingTypes: Set<String>): FilterListItem? =
    typesItem(context.getString(R.string.search_filter_shipping_type_title), SearchMethod.ShippingType, shippingTypes, selectedShippingTypes)

private fun typesItem(title: String, method: SearchMethod, types: List<FilterOption>, selected: Set<String>) =
    types.takeIf { it.isNotEmpty() }?.let { list ->
        FilterListItem.Method(title, method.value, list.map { FilterTag(it.typeDef, it.typeDesc, it.typeDef in selected) })
    }
