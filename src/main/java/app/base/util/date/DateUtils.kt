package app.base.util.date

object DateUtils {
    /** A cookie expiry date in the past, so the cookie is dropped. */
    @JvmStatic
    fun getExpireDate(): String = "Thu, 01 Jan 1970 00:00:00 GMT"

    /** Whether now lies in the period from start to end (milliseconds, both included). */
    @JvmStatic
    fun isInPeriod(start: Long, end: Long): Boolean = System.currentTimeMillis() in start..end
}
