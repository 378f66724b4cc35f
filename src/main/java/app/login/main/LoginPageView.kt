/*
 * Binds the login screen's widgets to a LoginMainPresenter and carries out that presenter's
 * callbacks as a LoginMainView. The init block looks up the widgets and builds the shared
 * disposable helper, the input controller, the presenter and the third-party callback. It then
 * wires the click and scroll listeners, attaches the phone input to the controller and starts the
 * presenter last. The phone, Facebook, LINE and shop-account buttons each reset the tracking
 * state, log a start event and hand off to the view model or the presenter. Presenter callbacks
 * come back as dialogs, visibility changes, or route navigations built with RouteBuilder, which
 * add the clear-top flag except in showAccountInfo.
 */
package app.login.main

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.announcement.AnalyticsStrings
import app.login.ColorResources
import app.login.LoginIds
import app.login.LoginStrings
import app.login.LoginViewModel
import app.resources.drawable.AppStrings
import app.ui.helper.UiHelper
import com.facebook.login.LoginManager
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.base.views.dialog.QuestionDialogFragment
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.module.login.ui.LineLoginButton
import com.torlanix.module.login.ui.LinkTextView
import com.torlanix.module.login.ui.LoginAppButton
import com.torlanix.module.login.ui.LoginFBBtn
import com.torlanix.module.login.ui.LoginScrollView
import com.torlanix.module.login.ui.SeparatorLine
import app.login.manager.FaTrackingManager
import app.login.manager.ImageLoaderManager
import app.login.manager.ProgressBarManager
import app.login.button.mode.FacebookLoginAppMode
import app.login.button.mode.PhoneLoginAppMode
import app.login.button.mode.ThirdPartyLoginAppMode
import app.login.phone.PhoneNumberInputImpl
import app.login.phone.PhoneNumberInputMvpView
import app.login.phone.LoginInputController
import app.login.phone.LoginPhoneConfig
import app.login.session.LoginSessionStore
import app.login.afterlogin.AfterLoginHelper
import app.login.checksum.page.LoginPageType
import app.announcement.analytics.Analytics
import app.util.MyMemberUtils
import app.announcement.common.UrlUtils
import app.announcement.base.config.AppConfig
import app.base.config.LoginType
import app.base.config.thirdparty.LoginCallback
import app.base.id.IdManager
import app.announcement.base.facebook.EventLogger
import app.base.facebook.FacebookLoginCallback
import app.base.facebook.FacebookLoginHelper
import app.base.facebook.FacebookTokenTracker
import i.a.f.helper.CensorHelper
import app.core.rx.CompositeDisposableHelper
import app.core.navigation.ImageDetailFactory
import app.router.RouteKeys as RouteNames
import app.router.builder.RouteBuilder
import app.router.args.PasswordLoginArgs
import app.announcement.router.member.login.PhoneVerifyRoutes
import app.router.args.SocialSignInArgs
import app.router.args.ThirdPartyPhoneVerifyArgs
import app.router.args.ThirdPartyWebArgs
import app.login.LoginFlagListener as LoginRouteFlag
import modules.ModuleHolder

class LoginPageView(
    loginAppId: Int,
    versionName: String,
    view: View,
    private val hostFragment: Fragment,
    val hostActivity: FragmentActivity,
    val faManager: FaTrackingManager,
    private val imageLoaderManager: ImageLoaderManager,
    private val progressBarManager: ProgressBarManager,
    private val idManager: IdManager,
    val fbComponent: EventLogger,
    private val loginDelegate: LoginDelegate,
    val viewModel: LoginViewModel,
) : LoginMainView {
    /**
     * One instance shared by the input controller, the after-login helper and the presenter, all
     * built in init.
     */
    val authHelper = CompositeDisposableHelper()
    val context: Context
    /**
     * Wraps the phone-number subview. Its focus is cleared on scroll and before the phone or
     * Facebook login starts, so the keyboard does not stay up over the next step.
     */
    val phoneNumberInput: PhoneNumberInputMvpView
    private val loginController: LoginInputController
    /**
     * Handed to LoginConfig in init, so the presenter reads and writes session data through this
     * same store.
     */
    val loginSessionStore = LoginSessionStore()
    val presenter: LoginPresenter
    private val loginButton: LoginAppButton
    /**
     * The one callback object passed to the presenter for the shop-account request and for the
     * LINE token login.
     */
    val thirdPartyAuthHelper: LoginCallback
    private val thirdPartyLoginButton: LoginAppButton
    private val loginImage: ImageView
    private val fbLoginButton: LoginFBBtn
    private val lineLoginButton: LineLoginButton

    private val hiddenLoginHint: TextView
    private val separatorLine: SeparatorLine
    private val antiFraudText: TextView

    fun showLoginFailedDialog(msg: String) {
        val okText = hostActivity.getString(AppStrings.ok)
        val cancelText = hostActivity.getString(AppStrings.cancel)
        val title = hostActivity.getString(LoginStrings.user_login_failed)
        val leartMoreText = hostActivity.getString(LoginStrings.learn_more)
        val okText2 = hostActivity.getString(AnalyticsStrings.ok)
        // The dialog reads its texts from the arguments bundle under these keys. The negative
        // button carries the learn-more text and is wired to LearnMoreAction.
        val fragment = QuestionDialogFragment()
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("message", msg)
        bundle.putString("positiveButtonText", okText2)
        bundle.putString("negativeButtonText", leartMoreText)
        fragment.arguments = bundle
        fragment.onPositiveClick = null
        fragment.onNegativeClick = LearnMoreAction
        fragment.show(hostActivity.supportFragmentManager, "com.torlanix.dialog.questionDialog")
    }

    override fun showErrorMessage(msg: String) {
        // The alert has an empty title and only a dismissing button.
        UiHelper.showAlertDialog(context, "", msg, DismissDialogListener, null)
    }

    override fun showThirdPartyRegister(thirdPartyAuthToken: String) {
        val routeMeta = RouteBuilder.build(RouteNames.routingLoginThirdPartyPhoneVerifyFragment)
        routeMeta.withOption(ThirdPartyPhoneVerifyArgs(thirdPartyAuthToken))
        routeMeta.withOption(LoginRouteFlag)
        routeMeta.navigate(hostActivity, null)
    }

    /** Registering is offered only while both hold: the shop's registration toggle is on, and the third-party buttons allow it. */
    private var registrationToggleOn = true
    /**
     * Holds the last value given to setRegisterEnabled, so that setRegistrationToggle can re-run
     * the visibility logic with it.
     */
    private var thirdPartyAllowsRegister = true

    override fun setRegistrationToggle(isOn: Boolean) {
        registrationToggleOn = isOn
        // The stored third-party value is reapplied, so the result does not depend on which of the
        // two setters is called first.
        setRegisterEnabled(thirdPartyAllowsRegister)
    }

    override fun setRegisterEnabled(enabled: Boolean) {
        thirdPartyAllowsRegister = enabled
        // Worked case: toggle on and enabled with the third-party button not yet visible shows the
        // hint and hides the separator. Any false value hides the hint and shows the separator.
        if (enabled && registrationToggleOn) {
            hiddenLoginHint.visibility = View.VISIBLE
            if (thirdPartyLoginButton.visibility != View.VISIBLE) {
                separatorLine.visibility = View.GONE
            }
        } else {
            hiddenLoginHint.visibility = View.GONE
            separatorLine.visibility = View.VISIBLE
        }
    }

    override fun setThirdPartyNewRegistered(isNewRegistered: Boolean) {
        // The flag is kept in the view model's loaded property.
        viewModel.loaded = isNewRegistered
    }

    override fun showRegisterPage(
        countryCode: String,
        phoneId: Int,
        phoneNumber: String,
        verifyTarget: LoginPageType,
        isCellPhoneChecked: Boolean,
        isVerifyCodeChecked: Boolean,
        thirdPartyAuthToken: String,
        shouldShowSignInStuff: Boolean,
    ) {
        // The target page is passed as its string value. The flag is added afterwards, as for the
        // other login routes.
        val routeMeta = PhoneVerifyRoutes.phoneVerifyRoute(
            countryCode,
            phoneId,
            phoneNumber,
            verifyTarget.value,
            isCellPhoneChecked,
            isVerifyCodeChecked,
            thirdPartyAuthToken,
            shouldShowSignInStuff
        )
        routeMeta.withOption(LoginRouteFlag)
        routeMeta.navigate(hostActivity, null)
    }

    override fun showLoading() {
        progressBarManager.show()
    }

    override fun hideLoading() {
        progressBarManager.hide()
    }

    /**
     * Opens the social sign-in register screen. The target page travels as its string value inside
     * SocialSignInArgs.
     */
    override fun navigateToPage(target: LoginPageType) {
        val targetPage: String = target.value
        val routeMeta = RouteBuilder.build(RouteNames.routingSocialSignInRegisterFragment)
        routeMeta.withOption(SocialSignInArgs(targetPage))
        routeMeta.withOption(LoginRouteFlag)
        routeMeta.navigate(hostActivity, null)
    }

    override fun showPhoneError(msg: String) {
        // The first listener dismisses and calls presenter.onCancel. The second hides the progress
        // bar and dismisses without telling the presenter.
        UiHelper.showConfirmDialog(
            context,
            "",
            msg,
            { dialog, which ->
                dialog.dismiss()
                presenter.onCancel()
            },
            { dialog, which ->
                progressBarManager.hide()
                dialog.dismiss()
            })
    }

    /**
     * Only the tracking state is touched here: the stored method and status are cleared, then a
     * phone-method start event is logged.
     */
    override fun resetForm() {
        faManager.clearLoginMethod()
        faManager.clearLoginStatus()

        Analytics.getInstance().logLoginEvent(
            context.getString(LoginStrings.fa_login_method_phone),
            context.getString(LoginStrings.fa_login_status_start),
            null
        )
    }

    private object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    override fun showMessage(channelId: String) {
        // An empty channel id hides the LINE button and skips all of its setup, including the
        // result listener.
        if (channelId.isEmpty()) {
            lineLoginButton.visibility = View.GONE
            return
        }

        lineLoginButton.visibility = View.VISIBLE
        lineLoginButton.setFragment(hostFragment)
        lineLoginButton.channelId = channelId
        lineLoginButton.allowWebLogin = true

        // The LINE login requests only the PROFILE scope, with an aggressive bot prompt.
        val params = LineAuthenticationParams.Builder()
            .scopes(MyMemberUtils.toSingleList(com.linecorp.linesdk.Scope.PROFILE))
            .botPrompt(LineAuthenticationParams.BotPrompt.aggressive)
            .build()
        lineLoginButton.authenticationParams = params
        // The click handler records analytics and the login type. The login outcome arrives
        // through the listener registered below.
        lineLoginButton.setOnClickListener {
            faManager.clearLoginMethod()
            faManager.clearLoginStatus()
            Analytics.getInstance().logLoginEvent(
                context.getString(LoginStrings.fa_login_method_line),
                context.getString(LoginStrings.fa_login_status_start),
                null
            )
            viewModel.setLoginType(LoginType.Line)
        }
        lineLoginButton.loginDelegate = loginDelegate
        val lineLoginListener = object : LoginListener {
            override fun a(result: LineLoginResult) {
                // A result without a credential or token string is ignored. Otherwise the sign-in
                // is stored in the view model before the presenter logs in with the token.
                result.lineCredential?.accessToken?.tokenString?.also {
                    viewModel.socialSignIn = LoginViewModel.SocialSignIn(LoginType.Line, it)
                    presenter.loginWithThirdParty(LoginType.Line, it, thirdPartyAuthHelper)
                }
            }

            override fun b(result: LineLoginResult?) {
                // only these response codes (by ordinal) show the LINE error dialog
                when (result?.responseCode?.ordinal) {
                    2, 3, 5 -> {
                        UiHelper.showTitledDialog(
                            lineLoginButton.context,
                            context.getString(LoginStrings.line_login_error_dialog_title),
                            context.getString(LoginStrings.line_login_error_dialog_message),
                            DismissAction
                        )
                    }
                    else -> Unit
                }
            }
        }
        if (lineLoginButton.loginDelegate == null) {
            throw RuntimeException("You must set LoginDelegate through setLoginDelegate()  first")
        }
        // The listener goes on the button's login handler, so that handler's results reach the
        // presenter through method a.
        lineLoginButton.loginHandler.listeners.add(lineLoginListener)
    }

    override fun setLoginType(type: LoginType) {
        viewModel.setLoginType(type)
    }

    override fun setAgreementChecked(checked: Boolean) {
        // The Facebook button is shown, and given its handler, only while the agreement is
        // checked. Unchecking just hides it.
        if (checked) {
            fbLoginButton.visibility = View.VISIBLE
            fbLoginButton.setLoginAppMode(FacebookLoginAppMode(context))
            fbLoginButton.setOnClickListener {
                phoneNumberInput.clearInputFocus()
                faManager.clearLoginMethod()
                faManager.clearLoginStatus()
                Analytics.getInstance().logLoginEvent(
                    context.getString(LoginStrings.fa_login_method_facebook),
                    context.getString(LoginStrings.fa_login_status_start),
                    null
                )
                viewModel.setLoginType(LoginType.Facebook)
                // The result handler is attached to the helper before login starts, so the outcome
                // is routed back to this view.
                val resultHandler = FacebookLoginResultHandler(this)
                fbComponent.facebookLoginHelper.resultHandler = resultHandler
                val facebookLoginHelper = fbComponent.facebookLoginHelper
                // Any earlier Facebook session is logged out first. Then the callback is
                // registered on the helper's callback manager, and login is launched with the
                // helper's permissions.
                LoginManager.getInstance().logOut()
                LoginManager.getInstance().registerCallback(
                    facebookLoginHelper.callbackManager,
                    FacebookLoginCallback(facebookLoginHelper)
                )
                LoginManager.getInstance().logInWithReadPermissions(hostActivity, FacebookLoginHelper.PERMISSIONS)
                // A new token tracker bound to the helper is set after each login launch.
                facebookLoginHelper.tokenTracker = FacebookTokenTracker(facebookLoginHelper)
            }
        } else {
            fbLoginButton.visibility = View.GONE
        }
    }

    /**
     * The separator is shown whenever the shop-account button appears. This undoes a hide made
     * earlier by setRegisterEnabled.
     */
    override fun showThirdPartyAuthInfo(authInfo: ThirdPartyAuthInfoRoot) {
        thirdPartyLoginButton.setLoginAppMode(
            ThirdPartyLoginAppMode(
                context,
                authInfo.data.thirdPartyBtnContent
            )
        )
        thirdPartyLoginButton.visibility = View.VISIBLE
        // The click goes to the presenter with the shared third-party callback. The tracking state
        // is not cleared first, unlike the other login buttons.
        thirdPartyLoginButton.setOnClickListener {
            Analytics.getInstance().logLoginEvent(
                context.getString(LoginStrings.fa_login_method_shop_account),
                context.getString(LoginStrings.fa_login_status_start),
                null
            )
            presenter.requestThirdPartyLogin(thirdPartyAuthHelper)
        }
        separatorLine.visibility = View.VISIBLE
    }

    override fun clearLoginState() {
        faManager.clearLoginMethod()
        faManager.clearLoginStatus()
    }

    override fun showCellPhoneVerify(countryCode: String, phoneId: Int, phoneNumber: String) {
        // Routes to the password login screen, carrying the country code, phone id and number.
        val routeMeta = RouteBuilder.build(RouteNames.routingLoginPasswordFragment)
        routeMeta.withOption(PasswordLoginArgs(countryCode, phoneId, phoneNumber))
        routeMeta.withOption(LoginRouteFlag)
        routeMeta.navigate(hostActivity, null)
    }

    override fun showLoginAd(data: LayoutTemplateData) {
        // In censor mode the ad image stays hidden. The phone input is refreshed in both cases.
        if (!CensorHelper.getInstance().isInCensorMode()) {
            imageLoaderManager.imageLoader?.load(
                UrlUtils.formatUrl(
                    "https:" + data.picUrl
                ), loginImage
            )
            loginImage.visibility = View.VISIBLE
            loginImage.setOnClickListener {
                ModuleHolder.instance?.let {
                    // The module instance is cast without a check. A holder of another type throws
                    // ClassCastException here.
                    val imageDetailFactory = it as ImageDetailFactory
                    val companyId = AppConfig.instance.getCompanyId()
                    imageDetailFactory.createAction(data, companyId)?.navigate(hostActivity)
                }
            }
        } else {
            loginImage.visibility = View.GONE
        }
        phoneNumberInput.refresh()
    }

    override fun showNewMemberGuide() {
        // Only analytics are recorded: a shop-account finish event and a general login event.
        Analytics.getInstance().logLoginFinishEvent(
            context.getString(LoginStrings.fa_login_method_shop_account),
            context.getString(LoginStrings.fa_login_status_finish),
            null
        )
        Analytics.getInstance().logLogin(context)
    }

    /**
     * When the dialog is dismissed, a non-null URL opens the third-party web page; a null URL just
     * closes the dialog.
     */
    override fun showThirdPartyError(msg: String, thirdPartyUrl: String?) {
        UiHelper.showMessageDialog(
            context,
            msg,
            { dialog, which ->
                dialog.dismiss()
                thirdPartyUrl?.also { url ->
                    showAccountInfo(url)
                }
            })
    }

    override fun showCellPhoneError(msg: String) {
        UiHelper.showAlertDialog(
            context,
            "",
            msg,
            { dialog, which ->
                dialog.dismiss()
                // Dismissing this alert always asks the presenter to retry.
                presenter.onRetry()
            }, null
        )
    }

    override fun showAccountInfo(thirdPartyUrl: String) {
        // This is the only route here without the clear-top flag, so the current screen stays on
        // the back stack beneath the web page.
        val routeMeta = RouteBuilder.build(RouteNames.routingLoginThirdPartyReadyWebFragment)
        routeMeta.withOption(ThirdPartyWebArgs(thirdPartyUrl))
        routeMeta.navigate(hostActivity, null)
    }

    init {
        val cellphoneNumberInputView: View = view.findViewById(LoginIds.id_phone_number_input)
        this.context = view.context
        // The controller is built before the presenter, which needs it, and it shares the same
        // disposable helper.
        this.loginController = LoginInputController(
            authHelper,
            LoginPhoneConfig(loginAppId, context)
        )
        val loginConfig = LoginConfig(loginAppId, versionName, loginSessionStore)
        val afterLoginHelper = AfterLoginHelper(hostActivity, loginAppId, authHelper)
        // The presenter receives this view before all fields are assigned. It is started only at
        // the end of init.
        this.presenter = LoginMainPresenter(
            authHelper,
            loginConfig,
            loginController,
            this,
            afterLoginHelper
        )
        thirdPartyAuthHelper = LoginCallback(context).build()
        loginImage = view.findViewById(LoginIds.id_login_img)

        loginButton = view.findViewById(LoginIds.id_btn_login)
        fbLoginButton = view.findViewById(LoginIds.id_btn_fb_login)
        hiddenLoginHint = view.findViewById(LoginIds.txt_hidden_login_hint)
        separatorLine = view.findViewById(LoginIds.id_separator)
        thirdPartyLoginButton = view.findViewById(LoginIds.id_btn_thirdparty_login)
        antiFraudText = view.findViewById(LoginIds.login_anti_fraud)
        // The phone input is built on the controller created above, and is attached back to it
        // before the presenter starts.
        phoneNumberInput = PhoneNumberInputImpl(loginController, cellphoneNumberInputView)
        lineLoginButton = view.findViewById(LoginIds.id_btn_line_login)
        val termsTextView: LinkTextView = view.findViewById(LoginIds.id_login_main_link_tip)
        termsTextView.setMemberRightListener {
            MyMemberUtils.openMemberRight(hostActivity, true)
        }
        termsTextView.setPrivacyListener { MyMemberUtils.openPrivacy(hostActivity) }

        loginButton.setLoginAppMode(PhoneLoginAppMode(context))
        // Tapping the phone login button clears input focus, then calls presenter.onUserDismiss.
        loginButton.setOnClickListener {
            phoneNumberInput.clearInputFocus()
            presenter.onUserDismiss()
        }

        val scrollView = view.findViewById<LoginScrollView>(LoginIds.login_scrollview)
        scrollView.setOnScrollListener(object : LoginScrollView.OnScrollListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                phoneNumberInput.clearInputFocus()
            }
        })

        if (AppConfig.antiFraudEnabled) {
            val strAntiFraudHead = context.getString(LoginStrings.anti_fraud_head)
            val spannable = SpannableString(strAntiFraudHead)
            // The red span covers the whole head text, from 0 to its length. The content appended
            // next stays in the default color.
            spannable.setSpan(
                ForegroundColorSpan(context.resources.getColor(ColorResources.cms_color_regularRed, null)),
                0,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            antiFraudText.text = spannable
            antiFraudText.append(context.getString(LoginStrings.anti_fraud_content))
        }
        loginController.attachView(phoneNumberInput)
        // This runs last, so every widget and listener is ready before the presenter can call back
        // into this view.
        presenter.start()
    }
}
