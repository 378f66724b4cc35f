package app.announcement.shoppingcart.module.ui.payurl

import android.content.Intent
import android.net.Uri
import app.announcement.shoppingcart.module.listener.PayReadyListener

/**
 * The handler of a pay page URL: a link that is not a web page (a pay app's scheme, intent: or
 * market: links) opens the app that handles it; a web page gets [fallback]'s handler, or none,
 * which leaves it to the WebView.
 */
class PayUrlHandlerFactory {
    fun create(listener: PayReadyListener?, url: String, fallback: () -> PayUrlHandler?): PayUrlHandler? {
        val scheme = Uri.parse(url).scheme?.lowercase()
        if (scheme != null && scheme != "http" && scheme != "https") {
            return object : PayUrlHandler {
                override fun handle(activity: androidx.fragment.app.FragmentActivity?, fragment: androidx.fragment.app.Fragment, webView: android.webkit.WebView, url: String) {
                    val intent = if (scheme == "intent") Intent.parseUri(url, Intent.URI_INTENT_SCHEME) else Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // as a browser opens a link: only an app's browsable activity, never a named component
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    fragment.startActivity(intent)
                }
            }
        }
        return fallback()
    }
}
