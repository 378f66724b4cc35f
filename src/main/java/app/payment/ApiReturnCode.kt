package app.payment

/**
 * The web API's return codes. Callers tell some apart by position (ShopMainRepo.getOuterPoint: 1 is
 * API0001, success; 2 is API0002, no data), so the order is kept.
 */
enum class ApiReturnCode {
    API0000,
    API0001,
    API0002,
    API0003;

    companion object {
        /** The entry named by the code, or null for a code not listed. */
        @JvmStatic
        fun from(code: String?): ApiReturnCode? = values().firstOrNull { it.name == code }
    }
}
