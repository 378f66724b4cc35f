package com.torlanix.web

import android.webkit.WebViewClient

/**
 * The shop's Facebook fan page as a web page (argument com.torlanix.extra.url). As a shop home tab
 * (com.torlanix.extra.ismodifytitle false) the page's title stays out of the action bar.
 */
open class FanPageWebFragment : WebViewWithControlsFragment() {
    protected open val isModifyTitle: Boolean
        get() = arguments?.getBoolean("com.torlanix.extra.ismodifytitle", true) ?: true

    override fun createWebViewClient(): WebViewClient = if (isModifyTitle) ControlsWebViewClient() else BaseWebViewClient()
}
