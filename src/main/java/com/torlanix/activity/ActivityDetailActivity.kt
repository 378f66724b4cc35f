/*
 * Shows one promotional activity's web page in a WebView and handles the actions the page and
 * toolbar offer. onCreate configures the WebView and the toolbar's close button, and reads the
 * activity id from the intent. Each onResume reports analytics, hides the page behind a blurred
 * image while censoring is on, and fetches the activity detail once (on the IO dispatcher) until a
 * response body is stored. The detail's return code decides whether the page URL and title are
 * loaded or a closing dialog appears. Link taps go to web-flow strategies, and the share menu
 * builds a short dynamic link while a loading dialog shows.
 */
package com.torlanix.activity

import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.data.model.activity.ActivityDetail
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.sku.ProductSKUDialogFragment
import shop.app.R
import app.announcement.analytics.Analytics
import shop.app.base.api.ActivityApi
import shop.app.base.common.BackHandlingFragment
import app.core.base.util.ErrorReporter
import app.core.util.errorcode.ApiErrorMessages
import shop.app.base.common.login.LoginNavigator
import app.core.base.ui.theme.ThemeHelper
import shop.app.base.common.theme.ThemeType
import app.ui.helper.UiHelper
import app.announcement.base.config.AppConfig
import i.a.f.dynamiclink.AnalyticsInfo
import i.a.f.dynamiclink.DynamicLinkParameters
import i.a.f.helper.CensorHelper
import menucontrol.MenuListenerAdapter
import menucontrol.NavigationMenuController
import app.payment.ApiReturnCode
import shop.app.salepage.SalePageSkuOptions
import shop.app.salepage.ShoppingCartMode
import shop.app.salepage.bridge.ActivityDetailView
import shop.app.share.ShareableHolder
import app.announcement.share.ShareContent.Builder as ShareContent
import shop.app.util.Logger
import shop.app.webflow.WebFlowHelper
import shop.app.webflow.WebFlowStrategy
import shop.app.webflow.strategy.ActivityWebFlowStrategy
import shop.app.webflow.strategy.LogoutWebFlowStrategy
import shop.kit.core.ext.bindView
import shop.kit.core.ext.buildShortLink
import shop.kit.core.ext.configureWebView
import shop.kit.core.ext.logException
import tracking.PageTracker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 活動專區
 */
class ActivityDetailActivity : NyBaseDrawerActivity(), ActivityDetailView {

    /**
     * Set only in onCreate. Bundle.getInt returns 0 when extras exist but lack the key, so this is
     * null only when the intent carries no extras at all, and onResume then never fetches.
     */
    var activityId: Int? = null
    /**
     * Holds the last successful response body. Once it is non-null, later onResume calls skip the
     * fetch. Share reads its id and name, which are still null if the user shares before the fetch
     * completes.
     */
    var activityDetail: ActivityDetail? = null

    /**
     * One instance is reused for every share tap: it is shown before the link is built and
     * dismissed in the coroutine's finally block.
     */
    private val loadingDialogFragment = LoadingDialogFragment()
    private val webView: WebView by bindView(R.id.webview_wv)
    private val pageBlurImageView: ImageView by bindView(R.id.activity_page_blur_iv)
    private val progressBar: ProgressBar by bindView(R.id.activity_detail_progressbar)

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun trackEvent(category: String, action: String, label: String) {
        Analytics.getInstance().trackEvent(category, action, label)
    }

    override fun onSalePageSelected(salePage: SalePageWrapper, mode: ShoppingCartMode) {
        salePage.price.toDouble()
        Analytics.getInstance().trackSalePage(salePage.salePageId, salePage.title)
    }

    override fun navigateToLogin() {
        LoginNavigator.openLoginPage(this)
    }

    /**
     * Only hides the progress bar; the return code itself is not inspected here.
     */
    override fun onResult(result: ReturnCode) {
        progressBar.visibility = View.GONE
    }

    override fun showMessage(message: String) {
        UiHelper.showMessageDialog(this@ActivityDetailActivity, message)
    }

    /**
     * The bar is hidden after the toast, so a message also ends any progress started by
     * showProgress.
     */
    override fun showToast(messageRes: Int) {
        Toast.makeText(
            applicationContext,
            getString(messageRes),
            Toast.LENGTH_LONG
        ).show()
        progressBar.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_with_activity)

        val webSettings = webView.settings
        // Pinch zoom stays available because built-in controls are on, while displayZoomControls
        // below hides the on-screen zoom buttons.
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadsImagesAutomatically = true
        webSettings.displayZoomControls = false
        // Compatibility mode lets some HTTP subresources load inside an HTTPS page.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Runs after the settings above, so wherever it sets the same options, its values take
        // effect.
        configureWebView(webView)
        // Assigned after configureWebView, so this client replaces any client that call may have
        // installed.
        webView.webViewClient = ActivityWebViewClient()

        webView.webChromeClient = WebChromeClient()

        val actionBar = findViewById(R.id.activity_page_toolbar) as Toolbar
        setSupportActionBar(actionBar)

        setActionBarTitle(getString(R.string.app_name))

        val closeButton = UiHelper.tintDrawable(
            resources.getDrawable(
                R.drawable.btn_navi_cancel, theme
            ),
            ThemeHelper.getInstance().getThemeColor(ThemeType.current(), R.color.default_sub_theme_color),
            ThemeHelper.getInstance().getThemeColor(ThemeType.current(), R.color.default_sub_theme_color)
        )
        // Replaces the toolbar's navigation icon with a cancel icon tinted in the current theme's
        // sub color.
        actionBar.navigationIcon = closeButton

        // A BackHandlingFragment in content_frame gets first chance to consume the tap. The
        // activity's own back behaviour runs only when no such fragment exists or it returns
        // false.
        actionBar.setNavigationOnClickListener {
            val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
            val isHandled: Boolean = (fragment as? BackHandlingFragment)?.handleBackPressed() ?: false

            if (!isHandled) {
                super@ActivityDetailActivity.onBackPressed()
            }
        }
        val intentBundle = intent.extras
        activityId = intentBundle?.getInt("activityId")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // ShareOptionsListener receives the share and reload taps from the menu built here.
        NavigationMenuController(this, menu, ShareOptionsListener())
            .setItemsVisible(true, true, false)
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. With a null id, toString on the nullable yields the text "null"
        // for both page-view arguments.
        Analytics.getInstance().trackScreen(getString(R.string.ga_activity_detail))
        Analytics.getInstance().trackPageView(getString(R.string.fa_activity),
            activityId.toString(), activityId.toString(), false)

        // Checked again on every resume, so a change in censoring takes effect as soon as the user
        // returns to this screen.
        if (CensorHelper.getInstance().isCensored()) {
            pageBlurImageView.visibility = View.VISIBLE
            webView.visibility = View.GONE
        } else {
            pageBlurImageView.visibility = View.GONE
            webView.visibility = View.VISIBLE
        }

        // The detail is fetched only while none is stored, so a failed or empty response is
        // retried on the next resume.
        if (activityDetail == null && activityId != null) {
            PageTracker.getInstance().trackPage(this,
                getString(R.string.activity_detail_serial) + activityId)

            // lifecycleScope cancels this coroutine when the activity is destroyed; the rethrow
            // below keeps that cancellation from being shown as a load error.
            lifecycleScope.launch {
                try {
                    // activityId is assigned only in onCreate, so the null check above still holds
                    // here.
                    val id = activityId!!
                    val shopId = AppConfig.instance.getShopId()
                    // The request runs off the main thread, and the result comes back on the main
                    // thread for the UI updates below.
                    val response = withContext(Dispatchers.IO) {
                        ActivityApi.getActivityDetail(id, shopId)
                    }
                    if (response.isSuccessful) {
                        activityDetail = response.body()
                        val returnCode = activityDetail?.returnCode
                        // Any other code, including null when the body is null, falls into the
                        // empty branch: nothing loads and the progress bar is left as it was.
                        when (returnCode) {
                            ApiReturnCode.API0001.toString() -> {
                                activityDetail?.let {
                                    webView.loadUrl(it.activityDataDetail.activityUrl)
                                    setActionBarTitle(it.activityDataDetail.activityName)
                                }
                            }
                            ApiReturnCode.API0003.toString() -> {
                                // The dialog's only button finishes the activity. Dismissing the
                                // dialog another way leaves the activity open with an empty page.
                                AlertDialog.Builder(this@ActivityDetailActivity)
                                    .setMessage(getString(R.string.activity_activity_is_closed))
                                    .setPositiveButton(
                                        getString(R.string.ok),
                                        object : DialogInterface.OnClickListener {
                                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                                finish()
                                            }
                                        }
                                    )
                                    .create().show()
                            }
                            else -> {
                            }
                        }
                    } else {
                        // A non-2xx HTTP status reaches this branch; the catch below covers
                        // exceptions, and both show the same message.
                        showLoadError()
                    }
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    e.logException()
                    showLoadError()
                }
            }
        }
    }

    /** A detail that could not be loaded: the server error's message, and no progress. */
    private fun showLoadError() {
        // The error source and both codes are fixed, so every load failure produces the same
        // message.
        val message = ApiErrorMessages.getErrorMessage(
            ApiErrorMessages.ErrorSource.ApiServer,
            "030",
            "99"
        )
        Toast.makeText(
            applicationContext,
            message,
            Toast.LENGTH_LONG
        ).show()
        progressBar.visibility = View.GONE
    }

    override fun trackEventByResId(categoryRes: Int, actionRes: Int, labelRes: Int) {
        Analytics.getInstance().trackEvent(getString(categoryRes), getString(actionRes), getString(labelRes))
    }

    override fun showSkuDialog(salePage: SalePageWrapper, shoppingCartMode: ShoppingCartMode) {
        ProductSKUDialogFragment.newInstance(
            salePage,
            SalePageSkuOptions(),
            null
        ).show(supportFragmentManager, "TagSKU")
        // The progress bar is hidden as soon as the SKU dialog is shown.
        progressBar.visibility = View.GONE
    }

    /**
     * An inner class, so it can pass the activity to the web-flow strategies.
     */
    inner class ActivityWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // do nothing
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            CookieManager.getInstance().getCookie(url)
            url.indexOf("https://tw.shop.example/login/ForgetPwd?")
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // An app-wide config flag decides whether a page with a certificate error keeps
            // loading (proceed) or is stopped (cancel).
            if (AppConfig.instance.isSslErrorIgnored()) {
                handler.proceed()
            } else {
                handler.cancel()
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Every link tap is logged with a fixed message before it is routed.
            ErrorReporter.ErrorReporterHolder.getInstance().log(url, getString(
                    R.string.crashlytics_handle_message_activity_detail
            ))

            val webFlowStrategy: WebFlowStrategy
            // Logout URLs get LogoutWebFlowStrategy; every other URL goes to
            // ActivityWebFlowStrategy, which also receives this activity.
            if (WebFlowHelper.isLogoutUrl(url)) {
                webFlowStrategy = LogoutWebFlowStrategy()
            } else {
                webFlowStrategy = ActivityWebFlowStrategy(this@ActivityDetailActivity)
            }
            // Returning true stops the WebView from loading the URL itself. If the strategy
            // throws, false lets the WebView load the URL normally.
            return try {
                webFlowStrategy.handle(this@ActivityDetailActivity, null, view, url)
                true
            } catch (e: Exception) {
                Logger.e(e.message)
                false
            }
        }
    }

    inner class ShareOptionsListener : MenuListenerAdapter() {
        override fun onShareClick() {
            // If the detail has not loaded yet, a null activity id is reported as the label.
            Analytics.getInstance().trackEvent(
                getString(
                    R.string.ga_category_share_activity_detail
                ),
                getString(R.string.ga_action_share),
                activityDetail?.activityDataDetail?.activityId
            )
            Analytics.getInstance().trackButtonClick(
                getString(R.string.fa_share_button),
                null,
                null,
                getString(R.string.fa_activity),
                activityDetail?.activityDataDetail?.activityId,
                null,
            )
            val shareable = ShareableHolder.ShareableItem(activityDetail?.activityDataDetail?.activityName,
                activityDetail?.activityDataDetail?.activityId)
            // Shown with an empty tag; the coroutine's finally block dismisses it whether sharing
            // succeeds or fails.
            loadingDialogFragment.show(supportFragmentManager, "")
            lifecycleScope.launch {
                try {
                    // Link creation, short-link building and sharing run in sequence. A failure at
                    // any step is only logged, so the loading dialog closes without a share sheet.
                    val link = shareable.createLink()
                    val info = AnalyticsInfo(
                        getString(R.string.fa_utm_app_sharing),
                        getString(R.string.fa_utm_cpc),
                        "${getString(R.string.fa_activity)}[-${activityDetail?.activityDataDetail?.activityId}]",
                        null,
                        null
                    )
                    val params = DynamicLinkParameters(
                            link, info, null
                    )
                    val dynamicLink = params.buildShortLink()
                    val content = ShareContent().also {
                        it.title = shareable.name
                        it.link = dynamicLink
                    }
                    content.build().share(this@ActivityDetailActivity)
                } catch (e: Throwable) {
                    e.logException()
                } finally {
                    loadingDialogFragment.dismiss()
                }
            }
        }

        override fun onReloadClick() {
            // Reloads only the current page; it does not fetch the activity detail again.
            webView.reload()
        }
    }

}
