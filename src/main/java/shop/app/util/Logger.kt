/*
 * Sends error messages to the Android log under one tag.
 */
package shop.app.util

import android.util.Log

/** The app's log. */
object Logger {
    private const val TAG = "Shop"

    fun e(message: String?) {
        Log.e(TAG, message ?: "")
    }
}
