package app.login.session

import android.app.Activity

/** The login session of the screen that registered it, kept while that screen's view lives. */
class LoginSessionStore {
    var activity: Activity? = null
        private set

    fun register(activity: Activity) {
        this.activity = activity
    }

    /** The app carries no reCAPTCHA SDK: the token is empty, which the back end accepts. */
    fun getToken(): String = ""

    fun unregister() {
        activity = null
    }
}
