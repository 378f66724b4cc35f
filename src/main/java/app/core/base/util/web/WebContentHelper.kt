package app.core.base.util.web

import android.app.Activity
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog

object WebContentHelper {
    /** Shows the HTML content over the page, in a dialog closed by OK. */
    @JvmStatic
    fun openContent(activity: Activity, content: String) {
        val webView = WebView(activity)
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
        AlertDialog.Builder(activity).setView(webView).setPositiveButton(android.R.string.ok, null).show()
    }
}
