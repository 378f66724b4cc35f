package app.announcement.core.manager

import android.content.Context
import app.shop.AppComponent

/**
 * The member's preferences: the app version the member last used.
 */
class MemberPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.member.preference", Context.MODE_PRIVATE)

    fun getLastAppVersion(): String = prefs.getString(KEY_LAST_APP_VERSION, "").orEmpty()

    fun setLastAppVersion(version: String) {
        prefs.edit().putString(KEY_LAST_APP_VERSION, version).apply()
    }

    companion object {
        const val KEY_LAST_APP_VERSION = "com.torlanix.member.last.app.version"
    }
}

class Managers private constructor() {
    fun getMemberPreferences() = MemberPreferences(AppComponent.context)

    companion object {
        private val instance = Managers()

        @JvmStatic
        fun get(): Managers = instance
    }
}
