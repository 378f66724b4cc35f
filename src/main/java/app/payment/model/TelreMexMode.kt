package app.payment.model

/** How a sale-page list shows its items; History lists the pages the member has browsed. */
enum class TelreMexMode {
    LARGE, GRID, LIST, History
}
