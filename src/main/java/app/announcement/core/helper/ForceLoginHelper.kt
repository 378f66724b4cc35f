package app.announcement.core.helper

import app.announcement.base.config.AppConfig

/**
 * The shop may ask a visitor to log in when the app opens.
 */
object ForceLoginHelper {
    fun isEnabled(): Boolean = AppConfig.AppSession.isForceLoginEnabled()

    /** Shown to visitors only. */
    fun shouldShow(): Boolean = !AppConfig.AppSession.isLoggedIn()
}
