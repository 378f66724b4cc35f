package shop.app.webflow.strategy

import android.app.Activity
import android.webkit.WebView
import shop.app.webflow.WebFlowStrategy

/** The web's logout link: opened in the page, whose logout clears the web session. */
class LogoutWebFlowStrategy : WebFlowStrategy {
    override fun handle(activity: Activity, extra: Any?, view: WebView, url: String) {
        view.loadUrl(url)
    }
}
