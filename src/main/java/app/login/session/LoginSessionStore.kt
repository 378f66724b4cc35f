package app.login.session

import android.app.Activity

/** The login session of the screen that registered it, kept while that screen's view lives. */
class LoginSessionStore {
    var activity: Activity? = null
        private set

    fun register(activity: Activity) {
        this.activity = activity
    }

    fun unregister() {
        activity = null
    }
}
