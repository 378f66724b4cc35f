package app.announcement.model.shop.service

/** The service the member shops with: the online shop (Home) or a retail store. */
enum class ServiceType2(val value: String) {
    Home("Home"),
    RetailStore("RetailStore");

    companion object {
        /** An unknown value is the online shop. */
        @JvmStatic
        fun fromValue(value: String?): ServiceType2 = values().firstOrNull { it.value == value } ?: Home
    }
}
