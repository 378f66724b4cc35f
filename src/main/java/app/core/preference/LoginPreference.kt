package app.core.preference

import android.content.Context
import app.announcement.base.config.AppConfig

/** Remembers that the last login made a new member. */
class LoginPreference {
    val sharedPreferences = AppConfig.application.getSharedPreferences("com.torlanix.login.prefs", Context.MODE_PRIVATE)

    fun setNewLogin(isNew: Boolean) {
        sharedPreferences.edit().putBoolean("com.torlanix.login.new", isNew).apply()
    }
}
