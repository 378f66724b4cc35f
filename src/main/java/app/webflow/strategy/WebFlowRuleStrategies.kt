package app.webflow.strategy

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import app.util.openSalePage
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment

/** Where a link tapped in a page of the app goes. */
interface WebFlowRuleStrategy {
    fun handle(activity: Activity?, extras: Bundle?, view: WebView, url: String)
}

/**
 * Where a link tapped in an info module detail goes: a sale page of the shop opens its product
 * page, any other page opens in the app's web page.
 */
class WebFlowRuleStrategyFromInfo : WebFlowRuleStrategy {
    override fun handle(activity: Activity?, extras: Bundle?, view: WebView, url: String) {
        activity ?: return
        val salePageId = Regex("/SalePage/Index/(\\d+)", RegexOption.IGNORE_CASE).find(url)?.groupValues?.get(1)?.toInt()
        if (salePageId != null) {
            openSalePage(activity, salePageId)
            return
        }
        val args = Bundle().apply { putString(WebViewWithControlsFragment.EXTRA_URL, url) }
        activity.startActivity(WebViewContentActivity.intent(activity, WebViewWithControlsFragment::class.java, args))
    }
}

/** A link that leaves the app (the Play Store): opened by the app that handles it. */
class WebFlowRuleStrategyToLogout : WebFlowRuleStrategy {
    override fun handle(activity: Activity?, extras: Bundle?, view: WebView, url: String) {
        try {
            activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles this link; it is ignored.
        }
    }
}
