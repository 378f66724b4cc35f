/*
 * Keeps an on/off flag, a language and a region in shared preferences, each read and written
 * through PreferenceDelegate under its own key and default.
 */
package app.settings.locale

import android.content.Context
import app.preference.PreferenceDelegate

class AlienSettings(context: Context) {

    /**
     * Although lazy, this is forced during construction, because each delegate below calls
     * getPreferences() as it is built.
     */
    private val prefsLazy = lazy { context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE) }

    private fun getPreferences() = prefsLazy.value

    var isAlienModeEnable by PreferenceDelegate(getPreferences(), "com.torlanix.app.alien.toggle", false)

    var alienLanguage by PreferenceDelegate(getPreferences(), "com.torlanix.app.alien.lang", "kok")

    var alienRegion by PreferenceDelegate(getPreferences(), "com.torlanix.app.alien.region", "IN")

}
