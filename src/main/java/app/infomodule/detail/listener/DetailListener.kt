package app.infomodule.detail.listener

import android.webkit.WebView

/** A detail row's links (InfoWebViewClient): true when the link was handled by the app. */
interface DetailListener {
    fun onOverrideUrl(view: WebView, url: String?): Boolean
}
