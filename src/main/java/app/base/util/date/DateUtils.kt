package app.base.util.date

object DateUtils {
    /** A cookie expiry date in the past, so the cookie is dropped. */
    @JvmStatic
    fun getExpireDate(): String = "Thu, 01 Jan 1970 00:00:00 GMT"
}
