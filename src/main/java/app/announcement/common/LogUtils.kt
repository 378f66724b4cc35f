/*
 * Writes debug-level messages to Logcat under the fixed tag App.
 */
package app.announcement.common

import android.util.Log

object LogUtils {
    @JvmStatic
    fun log(message: String) {
        Log.d("App", message)
    }
}
