package shop.app.webflow

import android.app.Activity
import android.webkit.WebView

/** What a web page does with a link it follows. */
interface WebFlowStrategy {
    fun handle(activity: Activity, extra: Any?, view: WebView, url: String)
}
