package app.ui.date

import com.torlanix.data.model.gson.TorlanixDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A date as text, with the parts that are switched on (month and day always). */
class DateFormatter(private val date: TorlanixDate) {
    var showYear = true
    var showSecond = true
    var showWeekday = true
    var showTime = true

    override fun toString(): String {
        val pattern = buildString {
            if (showYear) append("yyyy/")
            append("MM/dd")
            if (showWeekday) append(" EEE")
            if (showTime) append(if (showSecond) " HH:mm:ss" else " HH:mm")
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(date.getTimeLong()))
    }
}
