package modules.analytics

import android.app.Application
import app.analytics.quantum.AppierSdk
import modules.ModuleRegistry

/**
 * Starts the analytics SDKs the session allows.
 */
class AnalyticsModule : ModuleAnalytics {
    override fun start() {
        AppierSdk.initialize(ModuleRegistry.moduleProvider.context.applicationContext as Application)
    }
}
