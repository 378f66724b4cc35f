package app.announcement.base.config

/** The market the shop's app serves (settings "clientType"); Hong Kong has its own pay channels. */
enum class ClientType(val value: String) {
    Tw("TW"),
    Hk("HK");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): ClientType = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Tw
    }
}
