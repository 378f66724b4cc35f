package app.core.salepage

/**
 * The orders a sale-page list can be sorted in: orderType is the sort the back end takes,
 * orderTypeString the label the order button shows.
 */
enum class OrderType(val orderType: String, val orderTypeString: String) {
    Curator("Curator", "Recommended"),
    Newest("Newest", "Newest"),
    Sales("Sales", "Best selling"),
    PriceDesc("PriceDesc", "Price: high to low"),
    PriceAsc("PriceAsc", "Price: low to high");

    companion object {
        /** The order a list shows when none is asked (the search results). */
        @JvmField
        val DEFAULT = Curator

        /** The order the back end reports, or null when it names none of these. */
        @JvmStatic
        fun getByOrderType(orderType: String?): OrderType? =
            values().firstOrNull { it.orderType.equals(orderType, ignoreCase = true) }
    }
}

/** Told the order picked in the order sheet. */
fun interface OrderChangeListener {
    fun onOrderChange(orderType: OrderType)
}

/** How the list lays out its cards: one big card a row, two a row, or a row with a small picture. */
enum class SalePageLayoutType { LARGE, GRID, LIST }
