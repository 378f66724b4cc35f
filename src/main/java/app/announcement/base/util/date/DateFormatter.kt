package app.announcement.base.util.date

import java.util.Calendar

object DateFormatter {
    /** A time is expired when there is none, or it was on an earlier day than today. */
    @JvmStatic
    fun isExpired(time: Long?): Boolean {
        if (time == null) return true
        val then = Calendar.getInstance().apply { timeInMillis = time }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) < now.get(Calendar.YEAR) ||
            (then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) < now.get(Calendar.DAY_OF_YEAR))
    }

    /** Now is within the period from start to end (milliseconds), both included. */
    @JvmStatic
    fun isWithinRange(start: Long, end: Long): Boolean = System.currentTimeMillis() in start..end

    // UiHelper.isLowestMemberLevel: a time as text in a pattern and time zone.
    @JvmStatic
    fun defaultFormat(): String = "yyyy/MM/dd HH:mm"

    @JvmStatic
    fun formatTime(time: Long, pattern: String, timeZone: java.util.TimeZone): String =
        java.text.SimpleDateFormat(pattern, java.util.Locale.US).apply { this.timeZone = timeZone }.format(java.util.Date(time))
}
