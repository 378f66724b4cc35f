/*
 * Shows one HTML string from its arguments in a WebView, and subclasses choose which argument by
 * overriding htmlKey.
 */
package com.torlanix.shopinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment

/** The shop intro tab: the introduction's HTML in a web view. */
open class ShopInformationWebFragment : Fragment() {
    open val htmlKey: String = ShopInformationTabFragment.INTRO_HTML

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            // A missing argument loads an empty page. With a null base URL, relative links have no
            // base to resolve against.
            loadDataWithBaseURL(null, arguments?.getString(htmlKey).orEmpty(), "text/html", "UTF-8", null)
        }
}
