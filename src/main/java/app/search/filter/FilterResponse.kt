package app.search.filter

/** A category of a search's results, with how many results it holds and its child categories. */
data class FilterCategory(val id: Int, val name: String, val sort: Int, val count: Int, val childCategories: List<FilterCategory>)

/** The categories of a search's results. */
data class FilterResult(val categories: List<FilterCategory> = emptyList(), val totalSize: Int = 0)

/** The filter answer of a search: its categories and the pay and shipping ways on offer. */
class FilterResponse {
    var result = FilterResult()
    var payAndShipping = PayAndShippingType(emptyList(), emptyList())
}
