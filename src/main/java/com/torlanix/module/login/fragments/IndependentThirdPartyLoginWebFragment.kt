/*
 * Runs a third-party login inside a WebView and signs the user in from the token returned by the
 * provider's redirect. The auth page URL is either preset or fetched from the shop's auth info.
 * The web client catches the OAuth-success redirect, takes the access_token from it and passes it
 * to the flow view model. LiveData observers then show errors, send analytics and run the
 * post-login steps. All requests share one disposable helper that onStop clears, and onStart
 * retries the page load while authInfoLoaded is false. mainViewModel is assigned in onCreateView,
 * so it is set before any page callback reads it.
 */
package com.torlanix.module.login.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.torlanix.base.menu.reloadview.ReloadActionProvider
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.graphql.api.login.Android_thirdPartyTogglesQuery
import com.torlanix.memberzone.MemberzoneSettingFragment
import com.torlanix.memberzone.v2.MemberZoneFragmentV2
import com.torlanix.memberzone.v2.loyaltypoint.MemberLoyaltyPointFragment
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.web.BindingFavoriteLocationFragment
import com.torlanix.web.FeverSocialWebFragment
import com.torlanix.web.MyInvoiceDetailFragment
import com.torlanix.web.MyInvoiceDetailV2Fragment
import com.torlanix.web.MyLocationBooksFragment
import com.torlanix.web.MyTelriNexDetailFragment
import com.torlanix.web.MyTelriNexDetailV2Fragment
import com.torlanix.web.MyTelriNexFragment
import com.torlanix.web.QuestionFragment
import com.torlanix.web.QuestionInsertFragment
import com.torlanix.web.RegularOrderFragment
import com.torlanix.web.WebViewWithControlsFragment
import com.torlanix.web.webStrategy.PxWebViewWithControlsFragment

import app.login.LoginViewModel
import app.main.module.login.R
import app.main.module.login.helper.AfterLoginHelper
import app.main.module.login.manager.FaTrackingManager
import app.main.module.login.manager.ToolbarManager
import app.main.module.login.data.LoginResult
import app.main.module.login.data.LoginRepository
import app.main.module.login.data.TogglesMapper
import app.main.module.login.data.TogglesErrorHandler
import app.thirdpartylogin.ThirdPartyLoginFlowViewModel
import app.thirdpartylogin.ThirdPartyLoginViewModelFactory
import app.main.module.login.ui.AlertActionListener
import app.main.module.login.ui.ThirdPartyTogglesSubscriber
import app.main.base.config.AppConfig
import app.main.base.config.LoginType
import app.main.base.config.model.FeatureToggleKey
import app.main.base.config.model.LoginCallback
import app.main.base.config.model.ThirdPartyType
import menu.MenuFactory
import menu.MenuType
import reloadmenu.ReloadListener
import app.main.base.payment.PaymentType
import app.main.base.rx.BaseSubscriber
import app.main.base.ui.FragmentInterface
import app.main.base.ui.ext.asApiFlowable
import app.main.base.ui.ext.showMessageDialog
import app.main.base.ui.ext.withDefaultHandling
import app.main.analytics.Analytics
import app.main.route.RouteUrls
import app.main.router.navigation.ArgsLazy
import app.main.router.navigation.args.LoginArgs
import app.main.router.navigation.args.RouteArgs
import app.common.util.helper.AppUtils
import app.main.R as AppR

class IndependentThirdPartyLoginWebFragment : WebViewWithControlsFragment(),
    FragmentInterface {
    /**
     * Read lazily from the arguments on first access, which happens in onCreate through navBack;
     * throws IllegalStateException if the fragment has no arguments.
     */
    private val loginArgs: LoginArgs by ArgsLazy(LoginArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * Becomes true only after startLoad runs; while it is false, each onStart tries the load
     * again. Other code can read it but only this class sets it.
     */
    var authInfoLoaded: Boolean = false
        private set
    /**
     * Fragment-scoped and built lazily by the factory, so authRepository, declared below, is
     * already initialised on first access; the view model shares this fragment's disposable
     * helper.
     */
    private val loginViewModel: ThirdPartyLoginFlowViewModel by viewModels {
        ThirdPartyLoginViewModelFactory(authRepository, mCompositeDisposableHelper)
    }

    private val authRepository = LoginRepository()
    /**
     * Activity-scoped, so its state outlives this fragment's view; lateinit and assigned in
     * onCreateView.
     */
    private lateinit var mainViewModel: LoginViewModel

    /**
     * Returning true while the success-callback URL is showing marks the back press as handled, so
     * the WebView stays on it while the token login runs.
     */
    override fun onBackPressed() =
        if (webView != null && webView!!.url != null && webView!!.url!!.contains(
                "/v2/Login/ThirdpartyBasedOAuthSuccess"
            )
        ) {
            true
        } else super.onBackPressed()

    override fun createWebViewClient() = ThirdPartyWebViewClient()

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        // The toggles query runs only when the toggle config is on, the screen was not reached by
        // navigating back, and AppUtils reports the PXPay entry URL as available.
        if (AppConfig.thirdPartyToggleEnabled && !loginArgs.navBack) {
            if (AppUtils.isEntryAvailable(context, AppConfig.getThirdPartyConfig(ThirdPartyType.PXPay)?.entryUrl)) {
                val context = requireContext()
                val applicationContext = context.applicationContext
                val shopId = AppConfig.getShopId()
                val thirdPartyId = AppConfig.getThirdPartyId()
                // Fixed values sent as the query's appVersion and deviceType arguments.
                val appVersion = "AndroidApp"
                val deviceType = "Mobile"

                // The GraphQL result is mapped by TogglesMapper. Any error is replaced through
                // onErrorReturn with the value from TogglesErrorHandler, so
                // ThirdPartyTogglesSubscriber receives an item instead of onError.
                val result = TorlaNixApiClient.graphQLQuery(
                    Android_thirdPartyTogglesQuery(
                        shopId,
                        thirdPartyId,
                        appVersion,
                        deviceType
                    )
                )
                    .asApiFlowable()
                    .withDefaultHandling()
                    .map(TogglesMapper(applicationContext))
                    .onErrorReturn(TogglesErrorHandler(applicationContext))
                    .subscribeWith(ThirdPartyTogglesSubscriber(this))

                // Added to the shared composite, so onStop disposes it if it is still running;
                // onCreate does not run again on restart, so the query is not resent.
                mCompositeDisposableHelper.compositeDisposable.add(result)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Adds a Reload action whose listener reloads the page now in mWebView.
        val menuItem = MenuFactory.createMenuItem(requireActivity(), menu, MenuType.Reload)
        (menuItem.actionProvider as? ReloadActionProvider)?.reloadListener = object : ReloadListener {
            override fun onReloadClick() {
                mWebView.reload()
            }
        }

        // Clears and then rebuilds the toolbar menu through the shared ToolbarManager callback;
        // nothing happens if no callback is set.
        ToolbarManager.getInstance().callback?.clearMenu()
        ToolbarManager.getInstance().callback?.refreshMenu()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainViewModel = ViewModelProvider(requireActivity()).get(
            LoginViewModel::class.java
        )

        // Each non-null error shows a dialog whose action calls loadThirdPartyAuthUrl again, which
        // sends the user back to the auth page.
        loginViewModel.errorMessage.observe(viewLifecycleOwner, { errorMessage: String? ->
            errorMessage?.let {
                showAlertDialog(context, errorMessage) {
                    loadThirdPartyAuthUrl()
                }
            }
        })

        // Sends the registration events only when the value is exactly true.
        loginViewModel.newRegisterEvent.observe(
            viewLifecycleOwner,
            { isRegistered: Boolean? ->
                if (isRegistered == true) {
                    Analytics.getInstance().sendRegisterEvent(
                        context?.getString(R.string.fa_login_method_shop_account),
                        context?.getString(R.string.fa_login_status_finish),
                        null
                    )
                    Analytics.getInstance().trackRegister(context)
                }
            }
        )

        // Passes the login data and info to AfterLoginHelper along with the shop id and this
        // fragment's disposable helper.
        loginViewModel.loginResult.observe(
            viewLifecycleOwner,
            { loginResult: LoginResult? ->
                loginResult?.let { result ->
                    AfterLoginHelper(context,
                        AppConfig.getShopId(),
                        mCompositeDisposableHelper).afterLogin(
                        result.loginData,
                        result.loginInfo
                    )
                }
            })

        // Copies the flag into mainViewModel.loaded, which the verifySuccess observer checks; a
        // newly registered user therefore gets no login event, only the register events above.
        loginViewModel.isNewRegistered.observe(
            viewLifecycleOwner,
            { isNewRegistered: Boolean? ->
                isNewRegistered?.let {
                    mainViewModel.loaded = it
                }
            }
        )

        // When verification succeeds, the login event reports the time since trackLoginStart
        // started FaTrackingManager. triggerClearEvent then runs whether or not the event was
        // sent.
        mainViewModel.verifySuccess.observe(
            viewLifecycleOwner,
            { isSuccess: Boolean? ->
                if (isSuccess == true) {
                    if (!mainViewModel.loaded) {
                        val loginDuration = FaTrackingManager.getInstance().getDuration()
                        Analytics
                            .getInstance()
                            .sendLoginEvent(
                                getString(R.string.fa_login_method_shop_account),
                                getString(R.string.fa_login_status_finish),
                                loginDuration
                            )
                        Analytics.getInstance().trackLogin(context)
                    }
                    mainViewModel.triggerClearEvent()
                }
            }
        )

        // The observers are set up before the parent builds the view and the WebView.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Sends the login screen view on every resume, including each return to the foreground.
        Analytics
            .getInstance()
            .sendScreenView(
                getString(R.string.fa_login),
                null,
                null,
                false
            )
    }

    override fun onStart() {
        super.onStart()
        // Runs only while nothing has loaded and the LocationMember feature is on. Because onStop
        // clears pending requests, a fetch that was cut off or failed is tried again on the next
        // start.
        if (!authInfoLoaded &&
            AppConfig.isFeatureEnabled(FeatureToggleKey.LocationMember)
        ) {
            loadThirdPartyAuthUrl()
        }
    }

    /**
     * Loads the third-party auth page, fetching its URL from the shop's auth info first when it is not set yet.
     */
    private fun loadThirdPartyAuthUrl() {
        // Chooses between a close button and a back button from config before any page loads.
        if (AppConfig.isToolbarCloseEnabled()) {
            ToolbarManager.getInstance().callback?.showCloseButton()
        } else {
            ToolbarManager.getInstance().callback?.showBackButton()
        }

        // A URL that is already set loads at once and skips the auth-info request.
        if (hasUrl()) {
            startLoad()
            authInfoLoaded = true
        } else {
            // Fetches the shop's auth info for the "Mobile" device type and saves its auth URL
            // into mUrl before loading it.
            mCompositeDisposableHelper.compositeDisposable.add(
                TorlaNixApiClient.getShopThirdpartyAuthInfo(AppConfig.getShopId(), "Mobile")
                    .asApiFlowable()
                    .withDefaultHandling()
                    .subscribeWith(
                        object : BaseSubscriber<ThirdPartyAuthInfoRoot>() {
                            override fun onNext(authInfo: ThirdPartyAuthInfoRoot) {
                                // The page loads only when returnCode equals this literal and data
                                // is present. Otherwise nothing happens, authInfoLoaded stays
                                // false and the next onStart retries.
                                if ("API3261" == authInfo.returnCode
                                    && authInfo.data != null
                                ) {
                                    mUrl = authInfo.data.thirdPartyAuthUrl
                                    startLoad()
                                    authInfoLoaded = true
                                }
                            }

                            override fun onError(throwable: Throwable) {
                                // The error is only logged, so the page stays empty until the next
                                // retry.
                                AppUtils.logError(throwable)
                            }
                        }
                    ))
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears every pending request added to the shared composite, including the toggles and
        // auth-info calls. RxJava's clear keeps the composite usable, so later adds still work.
        mCompositeDisposableHelper.compositeDisposable.clear()
    }

    inner class ThirdPartyWebViewClient : ControlsWebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The path check ignores case, but "access_token" must match exactly. Both must be
            // present, or the URL falls through to the parent client.
            if (url.toLowerCase()
                    .contains("/v2/Login/ThirdpartyBasedOAuthSuccess".toLowerCase()) &&
                url.contains("access_token")
            ) {
                // Take the access_token value out of the callback URL's query
                var token: String? = null
                // For "…OAuthSuccess?state=s&access_token=abc", the pieces are
                // "…OAuthSuccess?state=s" and "access_token=abc", and the first piece containing
                // access_token is kept.
                val list = url.split("&".toRegex()).toTypedArray()
                for (x in list) {
                    if (x.contains("access_token")) {
                        token = x
                        break
                    }
                }
                // "access_token=abc" splits into exactly two parts, giving "abc". A piece with no
                // "=" or with more than one gives "", as does a missing piece.
                token = if (token != null && token.split("=".toRegex()).toTypedArray().size == 2) token.split("=".toRegex()).toTypedArray()[1] else ""
                // An empty token skips the login, and the URL goes to the parent client.
                if (token.isNotEmpty()) {

                    // Starts the login timer and analytics, marks the login type as ThirdParty,
                    // then starts the token login. The lambda it passes reloads the auth page.
                    val loginCallback = LoginCallback(requireContext()).build()
                    trackLoginStart(this@IndependentThirdPartyLoginWebFragment.context)
                    mainViewModel.setLoginType(LoginType.ThirdParty)
                    loginViewModel.doThirdPartyLogin(
                        token,
                        loginCallback
                    ) { loadThirdPartyAuthUrl() }

                    // Returning true stops the WebView from loading the callback URL itself.
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Shows the progress bar for each page start, including redirects.
            progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Hides the bar when any page finishes.
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Resets and restarts the FaTrackingManager timer that the verifySuccess observer later reads
     * for the login duration. Sends the login-start event.
     */
    private fun trackLoginStart(context: Context?) {
        val faTracking = FaTrackingManager.getInstance()
        faTracking.reset()
        faTracking.start()
        Analytics
            .getInstance()
            .sendLoginEvent(
                context?.getString(R.string.fa_login_method_shop_account),
                context?.getString(R.string.fa_login_status_start),
                null
            )
    }

    /**
     * Shows a dialog with an empty title; its action runs onClick through AlertActionListener.
     */
    private fun showAlertDialog(context: Context?, errorMessage: String?, onClick: () -> Unit) {
        showMessageDialog(
            context,
            "",
            errorMessage,
            AlertActionListener(
                onClick
            ),
            null
        )
    }

    /**
     * Builds a browser intent for the provider's authorize endpoint, carrying a "state" URL chosen
     * from the route args. The route path is checked first. If it matches none of the listed
     * paths, the fragment class name is checked, then the scheme data, then the plain url. Each
     * step falls through to the next only when it yields null.
     */
    private fun openAuthorizeUrl(args: RouteArgs) {
        val intent = Intent()

        val context = requireContext()

        val initialUrlFromScheme = args.routeMeta?.path
        val initialUrl = when (initialUrlFromScheme) {
            context.getString(AppR.string.routingCouponPointExchangeListActivity) -> RouteUrls.getCouponPointExchangeListUrl()
            context.getString(AppR.string.routingMyCouponTabFragment) -> RouteUrls.getMyCouponUrl()
            context.getString(AppR.string.routingCouponHistoryFragment) -> RouteUrls.getCouponHistoryUrl()
            // For the coupon main route, only the mainTab values listed here map to a URL. Any
            // other value gives null without trying the later sources.
            context.getString(AppR.string.routingCouponMainActivity) -> {
                when (args.routeMeta?.extras?.getString("mainTab")) {
                    "ecouponhistory" -> RouteUrls.getCouponHistoryUrl()
                    "myecoupon" -> RouteUrls.getMyCouponUrl()
                    else -> null
                }
            }
            // Coupon detail routes give "" rather than null, so "state" is still added, with an
            // empty value.
            context.getString(AppR.string.routingCouponDetailActivity),
            context.getString(AppR.string.routingShopCouponDetailActivity) -> ""
            else -> (args.fragmentClassName?.takeIf { it.isNotEmpty() }?.let { initialRequestFragmentClassName ->
                when (initialRequestFragmentClassName) {
                    MyTelriNexFragment::class.java.name -> RouteUrls.getTelriNexUrl()
                    // These fragments supply their own URL under the extra key. If the bundle or
                    // key is missing, the result is null and scheme data is tried next.
                    PxWebViewWithControlsFragment::class.java.name,
                    MyTelriNexDetailV2Fragment::class.java.name,
                    MyTelriNexDetailFragment::class.java.name,
                    FeverSocialWebFragment::class.java.name,
                    MyInvoiceDetailFragment::class.java.name,
                    MyInvoiceDetailV2Fragment::class.java.name,
                    BindingFavoriteLocationFragment::class.java.name -> {
                        args.bundle?.getString("com.torlanix.extra.url")
                    }
                    MemberZoneFragmentV2::class.java.name -> RouteUrls.getMemberZoneUrl()
                    MemberzoneSettingFragment::class.java.name -> RouteUrls.getMemberZoneSettingUrl()
                    MemberLoyaltyPointFragment::class.java.name -> RouteUrls.getLoyaltyPointUrl()
                    RegularOrderFragment::class.java.name -> RouteUrls.getRegularOrderUrl()
                    MyLocationBooksFragment::class.java.name -> RouteUrls.getLocationBooksUrl()
                    QuestionFragment::class.java.name -> RouteUrls.getQuestionUrl()
                    QuestionInsertFragment::class.java.name -> RouteUrls.getQuestionInsertUrl()
                    else -> null
                }
            } ?:
            args.schemeData?.takeIf { it.isNotEmpty() }?.let { dataFromScheme ->
                when (dataFromScheme) {
                    context.getString(AppR.string.scheme_coupon_point_exchange_list) -> RouteUrls.getCouponPointExchangeListUrl()
                    context.getString(AppR.string.scheme_shoppingcart) -> RouteUrls.getShoppingCartUrl()
                    context.getString(AppR.string.scheme_coupon_history) -> RouteUrls.getCouponHistoryUrl()
                    // As with the coupon detail routes, an empty string is sent as state.
                    context.getString(AppR.string.scheme_coupon_detail),
                    context.getString(AppR.string.scheme_shop_coupon_detail) -> ""
                    else -> null
                }
            } ?:
            args.url?.takeIf {
                it.isNotEmpty()
            })
        }

        val config = AppConfig.getThirdPartyConfig(ThirdPartyType.PXPay)
        // Throws NullPointerException if the PXPay config or any of the three auth values below is
        // absent.
        val authUrl = config!!.authUrl

        val authOwner = AppConfig.thirdPartyAuthHost!!
        val authSource = AppConfig.thirdPartySrc!!
        val authSrc = AppConfig.thirdPartyAuthSrc!!
        val platform = "android"

        val queryParamsPair = arrayOf(
            "src" to authSource,
            "auth_src" to authSrc,
            "platform" to platform)

        // Takes the scheme from the configured authUrl and the host from thirdPartyAuthHost, with
        // path "authorize". redirect_uri becomes "<redirect scheme>://ThirdPartyAuth". "state" is
        // added only for a non-null initialUrl, followed by src, auth_src and platform in that
        // order.
        val uri = Uri.Builder()
            .scheme(Uri.parse(authUrl).scheme)
            .authority(authOwner)
            .appendPath("authorize")
            .appendQueryParameter("redirect_uri", Uri.Builder().scheme(AppConfig.getRedirectScheme()).authority(PaymentType.ThirdPartyAuth.name).build().toString())
            .apply {
                initialUrl?.let { initialUrl ->
                    appendQueryParameter("state", initialUrl)
                }

                queryParamsPair.forEach { pair ->
                    appendQueryParameter(pair.first, pair.second)
                }
            }
            .build()

        intent.data = uri
        // The intent carries only data and flags. FLAG_ACTIVITY_NEW_TASK lets it start a new task,
        // and CLEAR_TOP reuses an existing instance of the target.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

        startActivity(intent)
    }
}
