package app.core.base.util

import android.util.Log
import app.shop.common.util.CrashReportManager

/**
 * Reports errors to the log and, where it is on, to crash reporting.
 */
class ErrorReporter private constructor() {

    fun report(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
        crashReport { it.recordException(throwable) }
    }

    fun logError(message: String, throwable: Throwable) {
        Log.e(TAG, message, throwable)
        crashReport {
            it.log(message)
            it.recordException(throwable)
        }
    }

    fun logMessage(message: String) {
        Log.w(TAG, message)
        crashReport { it.log(message) }
    }

    private inline fun crashReport(block: (com.google.firebase.crashlytics.FirebaseCrashlytics) -> Unit) {
        val manager = CrashReportManager.getInstance()
        if (manager.isEnabled) block(manager.getCrashlytics())
    }

    companion object {
        private const val TAG = "ErrorReporter"
        private val instance = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = instance
    }

    // product page (AbsDataDroidProductActivity): a key kept with crash reports, logged at that priority
    fun setCustomKey(priority: Int, key: String, value: String) {
        Log.println(priority, TAG, "$key=$value")
        crashReport { it.setCustomKey(key, value) }
    }

    // activity page (ActivityDetailActivity): a keyed breadcrumb, reached through ErrorReporterHolder
    fun log(key: String, message: String) = logMessage("$message: $key")

    object ErrorReporterHolder {
        @JvmStatic
        fun getInstance(): ErrorReporter = ErrorReporter.getInstance()
    }
}
