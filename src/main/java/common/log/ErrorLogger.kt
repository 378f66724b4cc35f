package common.log

import app.core.base.util.ErrorReporter

/** Logs an error the caller swallows (log and, where on, crash reporting). */
object ErrorLogger {
    @JvmStatic
    fun logException(error: Throwable) = ErrorReporter.getInstance().report(error)
}
