package com.torlanix.product.productplus

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** The product page's web content (its HTML, extra webviewContent) on a page of its own. */
class ProductPlusWebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.loadDataWithBaseURL(null, intent.getStringExtra(EXTRA_CONTENT).orEmpty(), "text/html", "utf-8", null)
    }

    companion object {
        const val EXTRA_CONTENT = "com.torlanix.product.productplus.webviewContent"
    }
}
