package app.login.manager

import android.view.View
import app.api.util.ImageLoader

/** The login attempt the analytics follow: its method and status are cleared before a new one. */
class FaTrackingManager {
    var loginMethod: String? = null
    var loginStatus: String? = null
    private val openedAt = System.currentTimeMillis()

    fun clearLoginMethod() {
        loginMethod = null
    }

    fun clearLoginStatus() {
        loginStatus = null
    }

    /** The phone and country code a login used, kept for the next login. */
    fun saveLoginAccount(account: String) = LoginMainManager.getInstance().setPhoneNumber(account)

    fun saveCountryCode(countryCode: String) = LoginMainManager.getInstance().setCountryCode(countryCode)

    /** Milliseconds since the login screen opened. */
    fun elapsed(): Long = System.currentTimeMillis() - openedAt

    // the duration of one login attempt (the SSO login's analytics)
    private var startedAt = openedAt

    fun reset() {
        startedAt = openedAt
    }

    fun start() {
        startedAt = System.currentTimeMillis()
    }

    fun getDuration(): Long = System.currentTimeMillis() - startedAt

    companion object {
        private val instance = FaTrackingManager()

        @JvmStatic
        fun getInstance(): FaTrackingManager = instance
    }
}

/** The loader of the login screen's pictures (the login ad); the login activity sets it. */
class ImageLoaderManager private constructor() {
    var imageLoader: ImageLoader? = null

    companion object {
        private val instance = ImageLoaderManager()

        @JvmStatic
        fun getInstance(): ImageLoaderManager = instance
    }
}

/** Shows and hides the login activity's progress bar. */
class ProgressBarManager(val progressBar: View) {
    fun show() {
        progressBar.visibility = View.VISIBLE
    }

    fun hide() {
        progressBar.visibility = View.GONE
    }
}
