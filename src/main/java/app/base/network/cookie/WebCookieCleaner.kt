/*
 * Removes all web-view cookies, with no callback, then flushes so the removal is written to
 * storage.
 */
package app.base.network.cookie

import android.content.Context
import android.webkit.CookieManager

/** Clears the web views' cookies. */
class WebCookieCleaner(private val context: Context) {
    fun clear() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }
}
