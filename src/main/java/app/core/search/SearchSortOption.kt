package app.core.search

/** The order a search list is sorted in now, for the order sheet to mark. */
fun interface SearchSortOption {
    fun getOrderType(): String?
}
