package shop.app.webflow.strategy

import android.app.Activity
import android.webkit.WebView
import shop.app.salepage.bridge.ActivityDetailView
import shop.app.webflow.WebFlowStrategy

/** A link on an activity page: opened in the page itself. */
class ActivityWebFlowStrategy(val view: ActivityDetailView) : WebFlowStrategy {
    override fun handle(activity: Activity, extra: Any?, view: WebView, url: String) {
        view.loadUrl(url)
    }
}
