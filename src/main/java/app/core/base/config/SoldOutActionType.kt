package app.core.base.config

/** What a sold-out sale page offers, by the sale page's soldOutActionType value. */
enum class SoldOutActionType(val value: String) {
    OUT_OF_STOCK("OutOfStock"),
    NO_RESTOCK("NoRestock"),
    RESTOCK("Restock"),
    BACK_IN_STOCK_ALERT("BackInStockAlert")
}
