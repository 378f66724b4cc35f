package app.announcement.tracking

import android.content.Context

/**
 * Where the member came from ("trace-fr": an ad's source, or "direct"), kept on the device for a
 * day from when it was set.
 */
class AdTrackHelper(context: Context?) {
    private val prefs = context?.getSharedPreferences("com.torlanix.adtrack", Context.MODE_PRIVATE)

    fun hasTraceFrom(): Boolean = !prefs?.getString(KEY, null).isNullOrEmpty()

    fun isTraceFromValid(): Boolean = System.currentTimeMillis() - (prefs?.getLong(KEY_TIME, 0L) ?: 0L) < DAY_MILLIS

    fun getTraceFrom(): String = prefs?.getString(KEY, null) ?: ""

    fun setTraceFrom(traceFrom: String) {
        prefs?.edit()?.putString(KEY, traceFrom)?.putLong(KEY_TIME, System.currentTimeMillis())?.apply()
    }

    private companion object {
        const val KEY = "com.torlanix.adtrack.traceFrom"
        const val KEY_TIME = "com.torlanix.adtrack.traceFrom.time"
        const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}
