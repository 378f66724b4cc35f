/*
 * A singleton that pairs the crash-reporting switch with the Crashlytics instance.
 */
package app.shop.common.util

import app.announcement.base.config.AppConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Crash reporting, on when the app's settings turn it on.
 */
class CrashReportManager private constructor() {
    /**
     * Read from the settings on each access, so a change shows at once.
     */
    val isEnabled: Boolean
        get() = AppConfig.isCrashReportEnabled()

    /**
     * Does not check isEnabled.
     */
    fun getCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    companion object {
        private val instance = CrashReportManager()

        @JvmStatic
        fun getInstance(): CrashReportManager = instance
    }
}
