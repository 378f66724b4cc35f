package app.base.data

import android.content.Context
import android.content.SharedPreferences

/** The signed-in user's cached data. */
class UserDataCache(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("com.torlanix.user.data.cache", Context.MODE_PRIVATE)

    /** Nothing is held beyond the preferences, so there is nothing more to forget. */
    fun reset() {}
}
