package app.main.base.config

/** The shop's market, from its country code. */
enum class ShopType(val countryCode: String) {
    Tw("TW"),
    Hk("HK"),
    My("MY");

    companion object {
        @JvmStatic
        fun from(countryCode: String?): ShopType = entries.firstOrNull { it.countryCode == countryCode } ?: Tw
    }
}
