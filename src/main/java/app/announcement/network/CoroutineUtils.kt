package app.announcement.network

import android.content.Context
import android.os.Build
import app.announcement.base.config.AppConfig
import app.announcement.base.prefs.shared.CookiePreferences

object CoroutineUtils {
    /** Built once by the User-Agent interceptor. */
    @JvmField
    var userAgent: String? = null

    /** The Cookie header the app sends: the stored auth cookie, or empty. */
    @JvmStatic
    fun getCookie(context: Context): String {
        val auth = CookiePreferences.getInstance(context).prefs.getString("com.torlanix.cookie.auth", null)
        return if (auth.isNullOrEmpty()) "" else "auth=$auth"
    }

    @JvmStatic
    fun buildUserAgent(context: Context): String =
        "${context.packageName}/${AppConfig.getAppVersion()} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL}) shop/${AppConfig.getShopId()}"
}
