/*
 * Runs the checkout payment step inside a web view, watching page loads to set analytics screens,
 * run the pay-finish routine once and hand payment-channel URLs to handlers. The page's script
 * calls onClickPaymentButton through the "android" bridge registered in onCreateView, and the
 * process data it stores later drives back navigation and channel matching. onAttach must run
 * before onCreate and onActivityCreated, because both read the cart from the injected data
 * manager. The web view client, back handler and lifecycle callbacks share the fragment's flags,
 * so finish handling, one-time events and the eftpay page retry each take effect at most once per
 * trigger.
 */
package com.torlanix.module.shoppingcart.ui.globalpayready

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat

import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.web.WebViewWithControlsFragment

import app.announcement.AnalyticsStrings
import app.announcement.adtrack.AdTrackUtils
import app.announcement.analytics.Analytics
import app.announcement.base.config.AppConfig.AppSession
import app.announcement.base.config.ClientType
import modules.shoppingcart.ShoppingCartDataManager
import i.a.f.helper.ShoppingCartCounter
import app.announcement.base.pay.finish.PayFinishHelper
import app.announcement.base.util.BackPressHandler
import app.announcement.common.UrlUtils
import app.announcement.base.util.route.UrlRouter
import app.core.base.ui.theme.ThemeHelper
import app.ui.helper.UiHelper
import app.announcement.network.CoroutineUtils
import app.announcement.shoppingcart.module.R
import app.announcement.shoppingcart.module.di.ShoppingCartComponent
import app.announcement.shoppingcart.module.listener.PayReadyListener
import app.announcement.shoppingcart.module.payment.PayChannelHandler
import app.announcement.common.payment.PaymentType
import app.announcement.shoppingcart.module.ui.dialog.AlertNegativeListener
import app.announcement.shoppingcart.module.ui.dialog.PayReadyAlertPositive
import app.announcement.shoppingcart.module.ui.payurl.PayUrlHandlerFactory
import app.announcement.tracking.AdTrackHelper
import app.announcement.webpay.result.PayResultMarker
import app.view.util.AppHelpers

/**
 * Back presses reach this fragment through BackPressHandler; getWebView, pageUrl, showProgressBar
 * and reloadPage are inherited from the base class.
 */
class GlobalPayReadyFragment : WebViewWithControlsFragment(), BackPressHandler {
    private var shoppingCart: ShoppingCartV4? = null
    private var payReadyListener: PayReadyListener? = null
    private lateinit var topView: View

    /**
     * payFinishHandled keeps PayFinishHelper and cart tracking from running again if the finish
     * page loads a second time. The other two flags limit each analytics event to one send per
     * fragment instance, while screen names are set on every matching load.
     */
    private var payFinishHandled = false
    private var fillInTracked = false
    private var payFinishTracked = false

    private lateinit var shoppingCartDataManager: ShoppingCartDataManager
    /**
     * alipayProcessData starts empty so channel matching in shouldOverrideUrlLoading always gets a
     * string. wechatProcessData stays null until the page reports that payment type, and the back
     * handler then has no page to fall back to.
     */
    private var alipayProcessData = ""
    private var wechatProcessData: String? = null
    /**
     * Set by onReceivedError and consumed by onResume.
     */
    private var pendingAlipayRetry: Boolean = false

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    override fun handleBackPressed(): Boolean {
        // Returning true consumes the press. Checks run in order: finish page, tenpay host, eftpay
        // H5 path, then own host. Without a web view every check is skipped.
        getWebView()?.let { webView ->
            if (webView.url?.contains("/Pay/Finish") == true) {
                // Throws if the fragment is detached when back is pressed.
                val activity = activity!!
                val backDialog = AlertDialogFragment()
                val params = AppHelpers.createTwoEntryBundle(
                    "title", null,
                    "message", activity.getString(R.string.PayReady_msg)
                )
                with(params) {
                    putBoolean("cancelable", false)
                    putString("positiveButtonText", activity.getString(R.string.PayReady_backToHome))
                    putString("negativeButtonText", activity.getString(AnalyticsStrings.cancel))
                }

                backDialog.arguments = params
                backDialog.positiveListener = PayReadyAlertPositive(this)
                backDialog.negativeListener = AlertNegativeListener

                // The dialog cannot be cancelled, so the user must choose a button. The positive
                // listener receives this fragment.
                backDialog.show(activity.supportFragmentManager, "com.torlanix.dialogs.alertDialog")

                return true
            }

            val tenpayUrl = webView.url ?: ""
            // A parse failure counts as not matching.
            val isWeChatTenpayProcess = try {
                Uri.parse(tenpayUrl).host?.contains("wx.tenpay.com") ?: false
            } catch (e: Exception) {
                false
            }
            if (isWeChatTenpayProcess) {
                // Loads the stored process data only if it is an http or https URL. Anything else,
                // including null before the page reported it, shows the error dialog. The press is
                // consumed either way, so history never steps back from the tenpay page.
                wechatProcessData?.takeIf { isWebUrl(it) }?.let { data ->
                    webView.loadUrl(data)
                } ?: showErrorDialog(R.string.molpay_fail_error_message)
                return true
            }

            val eftUrl = webView.url ?: ""
            val isEftWxH5Process = try {
                val isEftPayHost = Uri.parse(eftUrl).host?.contains("eftpay") ?: false
                val isWxH5Path = Uri.parse(eftUrl).path?.contains("wxh5process", ignoreCase = true) ?: false
                isEftPayHost && isWxH5Path
            } catch (e: Exception) {
                false
            }

            // Hands the press to the base class when the host contains "eftpay" and the path
            // contains "wxh5process" in any case. This skips the own-host check below.
            if (isEftWxH5Process) {
                return super.handleBackPressed()
            }

            // Leaving a page outside the shop's own host is not allowed
            val url = webView.url
            var isOwnHost = false
            if (url != null) {
                try {
                    // A URL starting with the session host passes at once. Otherwise its parsed
                    // host must contain that host string. A parse exception leaves isOwnHost
                    // false, which shows the error dialog.
                    isOwnHost = if (!url.startsWith(AppSession.instance.getHost())) {
                        Uri.parse(url).host?.contains(AppSession.instance.getHost()) ?: false
                    } else {
                        true
                    }
                } catch (e: Exception) {
                }
            }
            if (!isOwnHost) {
                showErrorDialog(R.string.molpay_fail_error_message)
                return true
            }
        }
        return super.handleBackPressed()
    }

    /**
     * The result is true only for http or https in any case. A null scheme, from a parse failure
     * or a string with no scheme, gives false.
     */
    private fun isWebUrl(data: String): Boolean {
        val scheme = try {
            Uri.parse(data).scheme
        } catch (e: Exception) {
            null
        }
        return scheme.equals("https", ignoreCase = true) || scheme.equals("http", ignoreCase = true)
    }

    override fun createWebViewClient(): WebViewClient? {
        return PayReadyWebViewClient()
    }

    /**
     * Declared inner so it can read and update the fragment's flags and views.
     */
    inner class PayReadyWebViewClient : BaseWebViewClient() {
        override fun onPageStarted(webView: WebView, url: String, bitmap: Bitmap?) {
            super.onPageStarted(webView, url, bitmap)

            // The fill-in page sets its screen name on every load, but the pay event is sent only
            // on the first.
            if (UrlUtils.containsPath(url, "/GlobalPay?k=")) {
                Analytics.getTracker().setScreenName(getString(AnalyticsStrings
                    .ga_fillin_shoppingcart_data))
                if (!fillInTracked) {
                    fillInTracked = true
                    Analytics.getTracker().sendEvent(getString(R.string.fa_pay), null, null,
                        false)
                }
            } else if (UrlUtils.containsPath(url, "/Pay/Finish") && !payFinishHandled) {
                payFinishHandled = true
                context?.let {
                    PayFinishHelper(it)
                        .process()

                    // Tracking and the cart count refresh need a loaded cart.
                    shoppingCart?.let { cart ->
                        Analytics.getTracker().setScreenName(getString(AnalyticsStrings
                                .ga_shoppingcart_pay_finish))
                        if (!payFinishTracked) {
                            payFinishTracked = true
                            Analytics.getTracker().sendEvent(getString(R.string.fa_pay_finish), null, null,
                                false)
                        }
                        ShoppingCartCounter.instance.refreshCartCount(null)
                        // Payment and order tracking run only when the finish URL's query has a
                        // TelriNexCode key.
                        val telriNexCode = CoroutineUtils.parseQueryParameters(url)
                        if (telriNexCode.containsKey("TelriNexCode")) {
                            Analytics.getTracker().trackPayFinish(it, cart, telriNexCode["TelriNexCode"])
                            Analytics.getTracker().trackOrder(cart, telriNexCode["TelriNexCode"])
                        }
                    }
                }
            }
            // The step tab and progress bar appear only on the fill-in page. onPageFinished hides
            // the bar again.
            if (UrlUtils.containsPath(url, "/GlobalPay?k=")) {
                topView.visibility = View.VISIBLE

                showProgressBar()
            } else {
                topView.visibility = View.GONE
            }
        }

        override fun onPageFinished(webView: WebView, url: String) {
            super.onPageFinished(webView, url)
            hideProgressBar()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // The case-insensitive pattern matches any URL containing
            // "/paychannel/alipayhk/eftpay/". The flag lets onResume reload that page after the
            // user returns.
            pageUrl?.let {
                if (AppHelpers.matchesRegex("(?i).*/paychannel/alipayhk/eftpay/.*", it)) {
                    pendingAlipayRetry = true
                }
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The lambda supplies a PayResultMarker only for the Hk client type when
            // PayChannelHandler accepts this URL with the stored alipayProcessData. Otherwise it
            // supplies null.
            val payUrlHandler = PayUrlHandlerFactory().create(
                payReadyListener,
                url
            ) {
                if (ClientType.fromValue(AppSession.instance.getClientType()) == ClientType.Hk &&
                    PayChannelHandler(activity).shouldHandle(url, alipayProcessData)
                ) {
                    PayResultMarker()
                } else {
                    null
                }
            }

            // Returning true stops the web view from loading the URL. If the handler throws, the
            // URL falls through to the base client.
            if (payUrlHandler != null) {
                try {
                    payUrlHandler.handle(activity, this@GlobalPayReadyFragment, view, url)
                    return true
                } catch (e: Exception) {
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            val requestUrl = request?.url?.toString() ?: ""
            // A request is a pay-channel return when its scheme contains the app scheme and its
            // host contains "PayChannelReturn". The request itself is still passed to the base
            // class.
            var isPayChannelReturn = false
            try {
                val uri = Uri.parse(requestUrl)
                if (uri.scheme?.contains(AppSession.instance.getAppScheme()) ?: false) {
                    if (uri.host?.contains("PayChannelReturn") ?: false) {
                        isPayChannelReturn = true
                    }
                }
            } catch (e: Exception) {
            }
            if (isPayChannelReturn) {
                // 攔截 PayChannelReturn 的連結，改導去 query 中 url 參數指定的頁面
                request?.let { request ->
                    request.url?.let { url ->
                        url.getQueryParameter("url")?.let {
                            // requireActivity throws if the fragment is detached. The host
                            // activity is finished after routing.
                            UrlRouter.create(it).route(requireActivity())
                            activity?.finish()
                        }
                    }
                }
            }
            return super.shouldInterceptRequest(view, request)
        }
    }

    /**
     * The listener is taken only when the host activity implements PayReadyListener. The cart is
     * read again here, after onCreate, and the tracker is set to step 3.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            if (it is PayReadyListener) {
                payReadyListener = it
            }
        }

        shoppingCart = shoppingCartDataManager.shoppingCart

        Analytics.getTracker().setStep(3, getString(R.string.fa_payment_shipment))

        shoppingCart?.apply {
            Analytics.getTracker().setPayTypeStatistics(
                shoppingCartData.selectedCheckoutPayTypeGroup.statisticsTypeDef
            )
            Analytics.getTracker().setShippingTypeStatistics(
                shoppingCartData.selectedCheckoutShippingTypeGroup.shippingProfileTypeDef
            )
        }
    }

    override fun onAttach(context: Context) {
        // Assigned before super.onAttach. The cast throws ClassCastException if the app component
        // is not a ShoppingCartComponent.
        shoppingCartDataManager = (UiHelper.getAppComponent() as ShoppingCartComponent).shoppingCartDataManager

        super.onAttach(context)
    }

    /**
     * Called by the page's script, on a WebView background thread rather than the main thread.
     * Only the two HK eftpay types are stored, each call overwrites the earlier value, and other
     * types are ignored.
     */
    @Suppress("unused")
    @JavascriptInterface
    fun onClickPaymentButton(payProcessDataStr: String, paymentType: String) {

        if (paymentType == PaymentType.AliPayHKEftPay.toString()) {
            alipayProcessData = payProcessDataStr
        } else if (paymentType == PaymentType.WechatPayHKEftPay.toString()) {
            wechatProcessData = payProcessDataStr
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = arguments
        // The cookie reset runs when there are no arguments or the flag is missing or true.
        // Passing false keeps the existing cookies.
        if (args == null || args.getBoolean(
                "reinit.cookie.with.adtrack.id",
                true
            )
        ) {
            // Reset the cookies and write the "trace-fr" cookie, falling back to "direct"
            val adTrackHelper = AdTrackHelper(activity)
            val currentActivity = activity
            // Cookie removal is asynchronous and reports through the callback. Setup and the trace
            // cookie are then written.
            CookieManager.getInstance().removeAllCookies(CoroutineUtils::onCookiesRemoved)
            CoroutineUtils.setupCookies(currentActivity)
            // A valid trace-from value is written as is. A missing or invalid one is replaced with
            // "direct" in both the helper and the cookie.
            if (adTrackHelper.hasTraceFrom()) {
                if (adTrackHelper.isTraceFromValid()) {
                    CoroutineUtils.setCookie(AdTrackUtils.getCookieUrl(), "trace-fr", adTrackHelper.getTraceFrom(), AppSession.instance.getHost(), "/")
                } else {
                    adTrackHelper.setTraceFrom("direct")
                    CoroutineUtils.setCookie(AdTrackUtils.getCookieUrl(), "trace-fr", "direct", AppSession.instance.getHost(), "/")
                }
            } else {
                adTrackHelper.setTraceFrom("direct")
                CoroutineUtils.setCookie(AdTrackUtils.getCookieUrl(), "trace-fr", "direct", AppSession.instance.getHost(), "/")
            }
        }

        // Read before super.onCreate so the cart is set before base initialisation.
        shoppingCart = shoppingCartDataManager.shoppingCart
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout params are not applied. The base class's
        // web view layout is appended under the step tab below.
        val view = inflater.inflate(R.layout.shoppingcart_write_info, null)
        val llRoot =
            view.findViewById<View>(R.id.shoppingcart_write_info_root) as LinearLayout
        topView = llRoot.findViewById<View>(R.id.cl_shoppingcart_step_tab)

        val stepText = llRoot.findViewById<View>(R.id.tv_shoppingcart_step3) as TextView
        val stepProgress = llRoot.findViewById<View>(R.id.view_shoppingcart_step3_progress)
        // The step-3 label and its progress bar share one CMS-adjusted colour, based on
        // regularRed.
        context?.let { context ->
            stepText.setTextColor(
                ThemeHelper.getInstance().getCmsColor(ContextCompat.getColor(context, R.color.cms_color_regularRed))
            )
            stepProgress.setBackgroundColor(
                ThemeHelper.getInstance().getCmsColor(ContextCompat.getColor(context, R.color.cms_color_regularRed))
            )
        }

        val v = super.onCreateView(inflater, container, savedInstanceState)
        llRoot.addView(v)
        // Must follow super.onCreateView, which creates the web view. The name "android" is what
        // the page's script uses to reach onClickPaymentButton.
        getWebView()?.addJavascriptInterface(this, "android")

        return view
    }

    override fun onResume() {
        super.onResume()
        // Reloads at most once per failed load, and only while the same eftpay page is showing. If
        // the page has changed, the flag stays set.
        pageUrl?.let { url ->
            if (AppHelpers.matchesRegex("(?i).*/paychannel/alipayhk/eftpay/.*", url)) {
                if (pendingAlipayRetry) {
                    reloadPage()
                    pendingAlipayRetry = false
                }
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun showErrorDialog(@StringRes messageResId: Int) {
        // Does nothing when the fragment has no activity. The OK button clears the web view's
        // cookies and cache.
        val mActivity = activity ?: return
        CoroutineUtils.showAlertDialog(mActivity, null, mActivity.getString(messageResId), mActivity.getString(AnalyticsStrings.ok), DialogInterface.OnClickListener { _, _ ->
            CoroutineUtils.removeWebViewCookies(mActivity)
            CoroutineUtils.removeWebViewCache(mActivity)
        }, null, null, null)
    }
}
