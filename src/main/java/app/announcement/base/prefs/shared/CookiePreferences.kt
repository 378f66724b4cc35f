package app.announcement.base.prefs.shared

import android.content.Context
import android.content.SharedPreferences

/**
 * Where the app keeps its cookies, the auth cookie under "com.torlanix.cookie.auth".
 */
class CookiePreferences private constructor(context: Context) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("com.torlanix.cookie", Context.MODE_PRIVATE)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): CookiePreferences = CookiePreferences(context)
    }
}
