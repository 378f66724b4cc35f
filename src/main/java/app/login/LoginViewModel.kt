/*
 * Holds login screen state and reads login flags from PhonePrefs through LoginPrefsHolder.
 * verifySuccess is set by LoginActivityBridge after a badge refresh, and clearEvent is raised by
 * triggerClearEvent. The sign-in token is exposed only when the flag matching its login type is
 * set.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.config.LoginType

class LoginViewModel(val repo: LoginPrefsHolder) : ViewModel() {
    var loaded: Boolean = false
    /**
     * Assigning value must happen on the main thread; LiveData throws otherwise.
     */
    val verifySuccess = MutableLiveData<Boolean>()
    val clearEvent = MutableLiveData<Boolean>()
    var socialSignIn: SocialSignIn = SocialSignIn()

    /**
     * Ordinal 0 returns the token only when the login flag is set, and ordinal 3 only when the
     * account is social-linked; every other ordinal returns an empty string.
     */
    fun getSignInToken(): String {
        // chosen by the ordinal of the login type
        return when (socialSignIn.loginType.ordinal) {
            0 -> {
                if (repo.phoneShareprefs.isLoginFlagSet()) {
                    socialSignIn.token
                } else ""
            }
            3 -> {
                if (repo.phoneShareprefs.isSocialLinked()) {
                    socialSignIn.token
                } else ""
            }
            else -> {
                ""
            }
        }
    }

    fun isLoggedIn(): Boolean = repo.phoneShareprefs.isLoginFlagSet()

    fun isSocialLinked(): Boolean = repo.phoneShareprefs.isSocialLinked()

    fun isPhoneBound(): Boolean = repo.phoneShareprefs.isPhoneVerified()

    fun triggerClearEvent() {
        clearEvent.value = true
    }

    fun setLoginType(type: LoginType) {
        repo.phoneShareprefs.setLoginType(type)
    }

    /**
     * Immutable, so a new sign-in replaces the whole object.
     */
    data class SocialSignIn(
        val loginType: LoginType = LoginType.None,
        val token: String = ""
    )
}
