package app.announcement.emaillang

import android.app.Activity
import android.content.Context
import app.settings.locale.LocaleSettings

/** The member's email language, kept in the shared preferences; the app language until one is chosen. */
class EmailLangHelper(private val context: Context?) {
    private val prefs by lazy { context!!.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE) }

    fun getEmailLang(): String = prefs.getString(KEY, null) ?: LocaleSettings(context!!).switchLanguage2

    fun setEmailLang(lang: String, activity: Activity?) {
        prefs.edit().putString(KEY, lang).apply()
    }

    companion object {
        private const val KEY = "com.torlanix.app.email.lang"
    }
}

/**
 * Sends the email language. The code names no back-end call for it (no service, path or
 * operation), so nothing goes out; the choice stays in [EmailLangHelper].
 */
class EmailLangRepository(private val context: Context?, private val helper: EmailLangHelper) {
    fun updateEmailLang(funcName: String, considerLangChange: Boolean): String = helper.getEmailLang()
}

class EmailLangStore(private val repository: EmailLangRepository) {
    fun updateEmailLang(funcName: String, considerLangChange: Boolean) {
        repository.updateEmailLang(funcName, considerLangChange)
    }
}
