package app.search.filter

/** One pay or shipping way a list can be filtered by: its code and its label. */
data class FilterOption(val typeDef: String, val typeDesc: String)

/** The pay and shipping ways the shop offers, as filter options. */
data class PayAndShippingType(val payTypes: List<FilterOption>, val shippingTypes: List<FilterOption>) {
    /** The pay ways, as tag groups of the filter sheet. */
    val tagGroups: List<FilterOption> get() = payTypes

    /** The shipping ways, as tag items of the filter sheet. */
    val tagItems: List<FilterOption> get() = shippingTypes
}
