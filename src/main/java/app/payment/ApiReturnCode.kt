package app.payment

import common.util.ValueEnum

/**
 * The web API's return codes. Callers tell some apart by position (ShopMainRepo.getOuterPoint: 1 is
 * API0001, success; 2 is API0002, no data), so the order is kept; others name them by meaning.
 */
enum class ApiReturnCode : ValueEnum {
    API0000,
    API0001,
    API0002,
    API0003,
    /** Added to the cart (InsertItem). */
    API5101;

    override val value: String
        get() = name

    companion object {
        @JvmField val SUCCESS = API0001
        @JvmField val NO_DATA = API0002
        @JvmField val CLOSED = API0003

        /** The entry named by the code, or null for a code not listed. */
        @JvmStatic
        fun from(code: String?): ApiReturnCode? = values().firstOrNull { it.name == code }
    }
}
