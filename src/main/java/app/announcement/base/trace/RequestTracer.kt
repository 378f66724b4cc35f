package app.announcement.base.trace

import android.app.Activity
import android.content.Context
import android.util.Log

/**
 * Debug tracing of one request: times it and logs its URL and body size.
 */
class RequestTracer(private val context: Context) {
    private var startedAt = 0L

    fun start() {
        startedAt = System.currentTimeMillis()
    }

    /** Returns true when the response was traced. */
    fun trace(url: String, body: String, activity: Activity?): Boolean {
        Log.d("RequestTracer", "$url ${System.currentTimeMillis() - startedAt}ms ${body.length} chars on ${activity?.localClassName}")
        return true
    }
}
