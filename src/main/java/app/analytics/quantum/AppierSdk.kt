/*
 * Starts the QG SDK with an app ID and an optional sender ID read from the session's per-SDK
 * config map, but only when the session's enabled-flag map turns on the "Appier" entry.
 */
package app.analytics.quantum

import android.app.Application
import app.announcement.base.config.AppConfig
import app.api.util.SdkModuleBase
import com.quantumgraph.sdk.QG

object AppierSdk : SdkModuleBase() {

    @JvmStatic
    fun initialize(application: Application) {
        if (!isEnabled()) {
            return
        }

        val sdkConfigs = AppConfig.AppSession.sdkConfigs.value
        val appierConfig = sdkConfigs["Appier"] ?: mapOf()
        val appId = appierConfig["appId"] ?: ""
        val senderId = appierConfig["senderId"] ?: ""

        // An absent or empty senderId uses the two-argument initializer; a missing appId is passed
        // on as an empty string.
        if (senderId.isEmpty()) {
            QG.initializeSdk(application, appId)
        } else {
            QG.initializeSdk(application, appId, senderId)
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        val sdkEnabledFlag = AppConfig.AppSession.sdkEnabledFlags.value
        // A missing "Appier" flag counts as disabled.
        return sdkEnabledFlag["Appier"] ?: false
    }
}
