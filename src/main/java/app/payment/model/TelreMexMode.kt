package app.payment.model

/** How a sale-page list shows its items; History lists the pages the member has browsed. */
enum class TelreMexMode {
    LARGE, GRID, LIST, History;

    // category list (TelreMexFragment): the mode the back end names
    companion object {
        /** The mode of the name (case ignored); GRID for a name that is none of them. */
        @JvmStatic
        fun getListMode(name: String): TelreMexMode = values().firstOrNull { it.name.equals(name, true) } ?: GRID
    }
}
