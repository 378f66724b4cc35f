package app.announcement.webpay.result

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.announcement.shoppingcart.module.ui.payurl.PayUrlHandler

/** A pay channel's return: the page marks it as the pay result and shows it. */
class PayResultMarker : PayUrlHandler {
    override fun handle(activity: FragmentActivity?, fragment: Fragment, webView: WebView, url: String) {
        webView.loadUrl(url + (if (url.contains('?')) "&" else "?") + "isPayResult=true")
    }
}
