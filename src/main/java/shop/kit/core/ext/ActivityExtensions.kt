package shop.kit.core.ext

import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import app.core.base.util.ErrorReporter
import i.a.f.dynamiclink.DynamicLinkParameters

/** A view of the activity's layout, found on first use. */
fun <T : View> Activity.bindView(id: Int): Lazy<T> = lazy { findViewById<T>(id) }

/** The app's common web view settings: cookies kept, third-party cookies too (the shop's login). */
fun configureWebView(webView: WebView) {
    CookieManager.getInstance().setAcceptCookie(true)
    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
}

/** The share link of these parameters: the target link with its analytics as utm parameters. */
suspend fun DynamicLinkParameters.buildShortLink(): String {
    val info = analyticsInfo ?: return targetUrl
    val query = listOfNotNull(
        info.source?.let { "utm_source=${Uri.encode(it)}" },
        info.medium?.let { "utm_medium=${Uri.encode(it)}" },
        info.campaign?.let { "utm_campaign=${Uri.encode(it)}" }
    ).joinToString("&")
    if (query.isEmpty()) return targetUrl
    return targetUrl + (if ('?' in targetUrl) "&" else "?") + query
}

/** Reports the error. */
fun Throwable.logException() = ErrorReporter.getInstance().report(this)
