/*
 * Shows a third-party OAuth login page in a WebView and catches the moment the provider redirects
 * back with a token. onCreate takes the page URL from the navigation arguments, and
 * onActivityCreated hides the bottom navigation and prepares the host activity. OAuthWebViewClient
 * inspects each URL the WebView is about to load. When a success-path URL carries a non-empty
 * access_token, it stores the token in LoginMainManager, finishes the activity and posts a sticky
 * ThirdPartyLoginEvent for the login screen to pick up.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import app.announcement.BottomNavigationHelper
import app.login.manager.LoginMainManager
import app.core.ui.navigation.args.ThirdPartyReadyWebArgs
import com.torlanix.module.login.models.ThirdPartyLoginEvent
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import de.greenrobot.event.EventBus
import androidx.navigation.NavArgsLazy

class LoginThirdPartyReadyWebFragment : WebViewWithControlsFragment() {
    override fun createWebViewClient(): WebViewClient = OAuthWebViewClient()

    /**
     * Parsed lazily from the fragment arguments on first use; throws IllegalStateException if the
     * fragment was created without arguments.
     */
    private val navArgsLazy by NavArgsLazy(ThirdPartyReadyWebArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        BottomNavigationHelper.updateBottomNavVisibility(activity, false)

        (activity as? WebViewContentActivity?)?.prepareContent()
    }

    override fun shouldInterceptBack(): Boolean {
        // Null when there is no WebView or it has no URL yet; the == true check below then treats
        // that as no match.
        val urlNeedIntercept = mWebView?.url?.contains("/v2/Login/ThirdpartyOAuthSuccess")

        // Back is reported as intercepted while the success page is showing; every other page
        // defers to the base class.
        return if (urlNeedIntercept == true) {
            true
        } else {
            super.shouldInterceptBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUrl = navArgsLazy.url
    }

    /** WebView Client  */
    inner class OAuthWebViewClient : WebViewWithControlsFragment.BaseWebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            if (url.contains("/v2/Login/ThirdpartyOAuthSuccess") && url.contains("access_token")) {

                // For "...ThirdpartyOAuthSuccess?state=x&access_token=abc" the pieces are
                // "...?state=x" and "access_token=abc", and the first piece containing
                // access_token is kept.
                val accessTokenStr = url.split("&".toRegex()).toTypedArray().firstOrNull {
                    it.contains("access_token")
                }

                // "access_token=abc" splits into exactly two parts, giving "abc"; a piece with any
                // other number of = signs, or no matching piece, gives "".
                val accessToken = accessTokenStr?.split("=".toRegex())?.toTypedArray()?.let {
                    if (it.size == 2) {
                        it[1]
                    } else {
                        ""
                    }
                } ?: ""

                // An empty token stores nothing, and the redirect loads as usual.
                if (accessToken.isNotEmpty()) {
                    LoginMainManager.getInstance().accessToken = accessToken
                    activity!!.finish()
                    // Sticky, so a subscriber that registers after this post still receives the
                    // event.
                    EventBus.getDefault().postSticky(ThirdPartyLoginEvent())
                }
            }
            // Whatever matched above, the base client's answer decides whether the WebView loads
            // the URL.
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
