/*
 * Wraps the PhonePrefs used by LoginViewModel; loginInfo returns that same instance.
 */
package app.login

import app.login.prefs.PhonePrefs

class LoginPrefsHolder(val phoneShareprefs: PhonePrefs) {
    val loginInfo: PhonePrefs get() = phoneShareprefs
}
