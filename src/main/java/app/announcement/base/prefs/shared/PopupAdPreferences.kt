/*
 * Wraps a private SharedPreferences file that stores a popup ad id, its last show time and a
 * remaining show count. Each getInstance call makes a new wrapper over the same file. Writes use
 * apply, so they are visible to reads at once and reach disk later.
 */
package app.announcement.base.prefs.shared

import android.content.Context
import android.content.SharedPreferences

/**
 * The popup ad last shown, when, and how many more times it may show today.
 */
class PopupAdPreferences private constructor(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("com.torlanix.shareprefs.popup.ad", Context.MODE_PRIVATE)

    fun getPreferences(): SharedPreferences = prefs

    /**
     * An id that was never stored reads as an empty string.
     */
    fun getPopupId(): String = prefs.getString(KEY_ID, "").orEmpty()

    fun setAdId(id: String) {
        prefs.edit().putString(KEY_ID, id).apply()
    }

    fun setShowTime(time: Long) {
        prefs.edit().putLong(KEY_SHOW_TIME, time).apply()
    }

    /**
     * A count that was never stored reads as 0.
     */
    fun getRemainingShows(): Int = prefs.getInt(KEY_REMAINING, 0)

    fun getRemainCount(): Int = getRemainingShows()

    fun setRemainCount(count: Int) {
        prefs.edit().putInt(KEY_REMAINING, count).apply()
    }

    /**
     * Overwrites the count, so passing 3 stores 3 whatever was left.
     */
    fun resetRemainingShows(showTimes: Int) = setRemainCount(showTimes)

    companion object {
        private const val KEY_ID = "com.torlanix.shareprefs.popup.ad.id"
        private const val KEY_SHOW_TIME = "com.torlanix.shareprefs.popup.ad.last.show.time"
        private const val KEY_REMAINING = "com.torlanix.shareprefs.popup.ad.remaining.shows"

        @JvmStatic
        fun getInstance(context: Context) = PopupAdPreferences(context)
    }
}
