package app.base.network.cookie

import android.content.Context
import android.content.SharedPreferences
import app.announcement.base.prefs.shared.CookiePreferences

/**
 * The auth cookie the network stack saves (AuthCookieInterceptor), under "com.torlanix.cookie.auth".
 */
class AuthCookieStore private constructor(val prefs: SharedPreferences) {
    /** The stored auth cookie, or null when there is none. */
    fun getAuthCookie(): String? = prefs.getString("com.torlanix.cookie.auth", null)?.takeIf { it.isNotEmpty() }

    companion object {
        @JvmStatic
        fun from(context: Context) = AuthCookieStore(CookiePreferences.getInstance(context).prefs)
    }
}
