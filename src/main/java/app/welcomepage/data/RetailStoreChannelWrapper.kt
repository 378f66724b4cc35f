package app.welcomepage.data

/**
 * A retail store channel of the shop: one PX home tab, of its service type (a TabTypeResolver.Type
 * value; a channel kept without one is a retail store).
 */
data class RetailStoreChannelWrapper(
    val channelId: Int = 0,
    val name: String = "",
    val serviceType: String = "RetailStore"
)
