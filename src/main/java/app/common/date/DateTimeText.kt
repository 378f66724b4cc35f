package app.common.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A time (milliseconds) as the app shows dates: 2024/05/01 13:45. */
class DateTimeText(private val timeMillis: Long) {
    override fun toString(): String = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(Date(timeMillis))
}
