/*
 * Hands every URL load the WebView asks about to the holder's DetailListener, whose result decides
 * whether the WebView skips loading it.
 */
package app.infomodule.detail.view

import android.webkit.WebView
import android.webkit.WebViewClient

class InfoWebViewClient(
    private val holder: InfoModuleDetailViewHolder,
    introduction: String?,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return holder.listener.onOverrideUrl(view, url)
    }
}
