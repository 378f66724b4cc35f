package app.announcement.base.util.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment

/** Opens a URL in the app: a web page in a web page screen, any other link in the app that takes it. */
class UrlRouter private constructor(private val url: String) {
    fun route(context: Context) {
        val scheme = Uri.parse(url).scheme
        val intent = if (scheme.equals("http", true) || scheme.equals("https", true)) {
            WebViewContentActivity.intent(context, WebViewWithControlsFragment::class.java,
                Bundle().apply { putString(WebViewWithControlsFragment.EXTRA_URL, url) })
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }
        context.startActivity(intent)
    }

    companion object {
        @JvmStatic
        fun create(url: String) = UrlRouter(url)
    }
}
