package app.announcement.shoppingcart.module.ui.payurl

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Takes over a URL the pay page's WebView is about to load; throwing hands it back to the WebView. */
interface PayUrlHandler {
    fun handle(activity: FragmentActivity?, fragment: Fragment, webView: WebView, url: String)
}
