package app.welcomepage.data

/**
 * A retail store channel of the shop.
 */
data class RetailStoreChannelWrapper(
    val channelId: Int = 0,
    val name: String = ""
)
