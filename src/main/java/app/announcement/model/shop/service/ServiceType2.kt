package app.announcement.model.shop.service

/**
 * The service the member shops in: the retail store or home delivery. The values are the service
 * type names of the app profile (serviceTypeList) and of the PX home's tab types.
 */
enum class ServiceType2(val value: String) {
    RetailStore("RetailStore"),
    HomeDelivery("HomeDelivery"),
    UnKnown("UnKnown");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): ServiceType2 = values().firstOrNull { it.value == value } ?: UnKnown
    }
}
