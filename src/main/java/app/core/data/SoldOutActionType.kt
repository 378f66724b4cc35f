package app.core.data

/** What a sold-out product offers, in the order UiHelper's setSoldOutActionTypeText reads. */
enum class SoldOutActionType {
    OutOfStock,
    NoRestock,
    Restock,
    BackInStockAlert
}
