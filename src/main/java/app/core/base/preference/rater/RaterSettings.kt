package app.core.base.preference.rater

import android.content.Context
import android.content.SharedPreferences

/**
 * The app rater's preferences ("com.torlanix.utils.appRater"): the product page counts its launches
 * there (launchCount, dateFirstLaunch) and stops asking once dontShowAgain is set.
 */
class RaterSettings private constructor(private val prefs: SharedPreferences) {
    /** Whether the rater is to stay away (the page then neither counts nor asks). */
    val showAgain: Boolean
        get() = prefs.getBoolean("dontShowAgain", false)

    companion object {
        const val PREFS_NAME = "com.torlanix.utils.appRater"

        fun getInstance(context: Context): RaterSettings =
            RaterSettings(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))
    }
}
