package app.announcement.data.remote.stock

/** A sale page's stock quantity. */
data class StockInfo(val qty: Long)
