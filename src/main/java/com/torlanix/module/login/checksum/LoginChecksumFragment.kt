/*
 * Drives the screen where the user enters the SMS checksum code, with a board for resending the
 * code or asking for a dial-in check. onAttach and onCreate build a ChecksumRepository from the
 * navigation arguments and wrap it in a LoginResultPresenter, which calls back through the
 * LoginView overrides here to show dialogs, navigate and drive that board. onCreateView inflates
 * the layout and observes the view model's verifySuccess, and onActivityCreated then binds every
 * view field, so view-touching callbacks depend on that order. Two runnables re-post themselves
 * once a second on their timers to re-enable the no-receive tip and the board buttons, while the
 * dial and SMS overtime flags keep a button disabled once its limit is confirmed. onDestroy
 * removes both runnables, cancels the presenter's job and unregisters the session store registered
 * in onCreate.
 */
package com.torlanix.module.login.checksum

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.ui.LoginChecksumButton
import com.torlanix.nineyirouter.RouteMeta
import app.announcement.analytics.Analytics
import app.announcement.base.config.AppConfig
import app.main.base.config.ShopType
import app.base.config.thirdparty.LoginCallback
import app.ui.helper.UiHelper
import app.main.base.util.ui.ViewHelper
import app.announcement.global.state.LoginFlags
import app.login.LoginViewModel
import app.main.module.login.R
import app.login.afterlogin.AfterLoginHelper
import app.login.checksum.ChecksumRepository
import app.login.checksum.LoginResultPresenter
import app.login.checksum.LoginView
import app.main.module.login.checksum.timer.LoginCountdownTimer
import app.login.checksum.page.LoginPageType
import app.login.manager.LoginMainManager
import app.login.session.LoginSessionStore
import app.login.source.LoginSource as LoginStatus
import app.main.module.login.ui.mode.FacebookChecksumMode
import app.main.module.login.ui.mode.LineChecksumMode
import app.main.module.login.ui.mode.PhoneChecksumMode
import app.core.module.login.config.LoginConfig as VersionInfo
import app.router.builder.RouteBuilder
import androidx.navigation.NavArgsLazy
import app.main.router.nav.args.LoginChecksumArgs
import app.main.router.nav.args.RegisterArgs
import com.torlanix.R as RouterR
import kotlinx.coroutines.cancel
import java.util.regex.Pattern

class LoginChecksumFragment : AbstractLoginFragment(), LoginView {
    /**
     * Reads the typed navigation arguments on first access; a fragment created without an
     * arguments bundle fails here with IllegalStateException instead of later with a null field.
     */
    private val args: LoginChecksumArgs by NavArgsLazy(LoginChecksumArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Assigned in onCreateView and read in onActivityCreated, so the layout is always inflated
     * before any view field is bound.
     */
    private lateinit var rootView: View
    internal lateinit var mainViewModel: LoginViewModel
    private lateinit var afterLoginHelper: AfterLoginHelper
    /**
     * Set in onCreate; the nested listeners reach it through the fragment, so none of them may
     * fire before onCreate has run.
     */
    internal lateinit var presenter: LoginResultPresenter

    //UI
    internal lateinit var mTvNoReceiveSMS: TextView
    /**
     * mBtnNext and mBtnDisable fill the same slot: ChecksumTextWatcher shows exactly one of them,
     * depending on whether the input is empty.
     */
    internal lateinit var mBtnNext: LoginChecksumButton
    internal lateinit var mBtnDisable: Button
    internal lateinit var mEtChecksum: CustomInputTextLayout
    private lateinit var optInLayout: LinearLayout
    private lateinit var optInCheckBox: AppCompatCheckBox
    private lateinit var openFlowLayout: LinearLayout

    // 海外短信超时重试按钮部分
    lateinit var mVerifyBoard: View
    private lateinit var mBtnResendVerifyCode: LoginChecksumButton
    private lateinit var mBtnDialVerify: LoginChecksumButton
    private lateinit var verifyBoardTip: TextView

    /**
     * Each timer paces one ticker below: the ticker reads and decrements the timer's mSeconds and
     * re-posts itself through the timer's postDelayed.
     */
    private val resendTimer = LoginCountdownTimer(30 * 1000)
    private val noReceiveTimer = LoginCountdownTimer(15 * 1000) // 定時更新文字時間

    /**
     * While mSeconds is zero or more it writes the count into the tip, re-posts after a second and
     * decrements; starting from 2 it shows 2, 1 and 0, and on -1 it swaps in the plain tip and
     * enables it. Because it writes mTvNoReceiveSMS, its first run must come after
     * onActivityCreated has bound that view.
     */
    private val noReceiveTicker = object : Runnable {
        override fun run() {
            mTvNoReceiveSMS.text =
                String.format(
                    getString(R.string.login_checksum_no_receive_tip_please_be_patient),
                    noReceiveTimer.mSeconds.toString()
                )
            if (noReceiveTimer.mSeconds >= 0) {
                noReceiveTimer.postDelayed(this, 1000)
                noReceiveTimer.mSeconds--
            } else {
                mTvNoReceiveSMS.text = getString(R.string.login_checksum_no_receive_tip)
                mTvNoReceiveSMS.isEnabled = true
                noReceiveTimer.startTimer()
                noReceiveTimer.removeCallbacks(this)
            }
        }
    }

    /**
     * Same once-a-second loop for the resend board. When mSeconds drops below zero, each button is
     * re-enabled only if its overtime flag is still false, so a confirmed limit keeps that button
     * disabled after the wait.
     */
    private val resendTicker = object : Runnable {
        override fun run() {
            verifyBoardTip.text =
                String.format(
                    getString(R.string.login_checksum_oversea_resent_checksum_wait),
                    resendTimer.mSeconds.toString()
                )
            when {
                resendTimer.mSeconds >= 0 -> {
                    resendTimer.postDelayed(this, 1000)
                    resendTimer.mSeconds--
                }
                else -> {
                    if(!dialOvertimeReached) {
                        enableDialVerifyButton()
                    }
                    if(!smsOvertimeReached) {
                        enableResendButton()
                    }
                    resendTimer.startTimer()
                    resendTimer.removeCallbacks(this)
                    // Clears the wait text; only updateOvertimeState puts the all-overtimes
                    // message here, once both limits are reached.
                    verifyBoardTip.text = ""
                }
            }
        }
    }

    /**
     * Set true only from the confirm buttons of showDialOvertimes and showSmsOvertimes and never
     * reset here; the ticker's final branch and updateOvertimeState check them before re-enabling
     * a button.
     */
    var dialOvertimeReached = false
    var smsOvertimeReached = false

    /**
     * ChecksumRepository reads this through a lambda, so it gets the checkbox state at request
     * time instead of the false held at construction.
     */
    internal var optInChecked: Boolean = false


    /**
     * Both buttons stay disabled until the ticker's final branch re-enables those whose limits are
     * not yet reached.
     */
    override fun startResendCountdown() {
        resendTimer.post(resendTicker)
        disableResendButton()
        disableDialVerifyButton()
    }

    /**
     * Navigation back to the login main screen happens only from the dialog's button, after the
     * dialog is dismissed.
     */
    override fun showMessageAndBack(msg: String) {
        UiHelper.showAlertDialog(hostActivity, "", msg, { dialog, _ ->
            dialog.dismiss()
            goToLoginMain()
        }, null)
    }

    /**
     * Takes the same login-main route as goToLoginMain, built inline in the dialog's click
     * handler.
     */
    override fun showAccountError(msg: String) {
        UiHelper.showAlertDialog(hostActivity, "", msg, { dialog, _ ->
            dialog.dismiss()
            val meta = RouteBuilder.build(R.string.routingLoginMainFragment)
            prepareRoute(meta)
            meta.navigate(activity, null)
        }, null)
    }

    override fun goToLoginMain() {
        val meta = RouteBuilder.build(R.string.routingLoginMainFragment)
        prepareRoute(meta)
        meta.navigate(activity, null)
    }

    /**
     * Passes the presenter's sourceName, sourceType and sourceUrl in that order, plus the two
     * flags from this screen's arguments, as RegisterArgs; elsewhere in this class sourceName and
     * sourceUrl serve as the country code and phone number.
     */
    override fun goToRegister() {
        val countryCode = presenter.sourceName
        val appId = presenter.sourceType
        val phoneNumber = presenter.sourceUrl
        val isLoginEnabled = args.isLoginEnabled
        val isRegister = args.isRegister

        val meta = RouteBuilder.build(RouterR.string.routingLoginRegisterFragment)
        meta.withArgs(RegisterArgs(countryCode, appId, phoneNumber, isLoginEnabled, isRegister))
        prepareRoute(meta)
        meta.navigate(requireActivity(), null)
    }

    /**
     * On confirm the flag is set before updateOvertimeState so that call sees it, and it may
     * re-enable the resend button if that limit is still open. The explicit disable then styles
     * the dial button, which updateOvertimeState leaves alone once its flag is true.
     */
    override fun showDialOvertimes() {
        UiHelper.showConfirmDialog(hostActivity,
                getString(R.string.login_checksum_oversea_dial_overtimes),
                getString(R.string.login_checksum_oversea_dial_overtimes_description),
                getString(R.string.login_checksum_oversea_overtimes_confirm),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialOvertimeReached = true
                    updateOvertimeState()
                    disableDialVerifyButton()
                    dialog.dismiss()
                },
                "",
                null,
                null
        )
    }

    /**
     * Mirrors showDialOvertimes for SMS: sets smsOvertimeReached, lets updateOvertimeState
     * re-enable the dial button if that limit is open, then disables the resend button.
     */
    override fun showSmsOvertimes() {
        UiHelper.showConfirmDialog(hostActivity,
                getString(R.string.login_checksum_oversea_sms_overtimes),
                getString(R.string.login_checksum_oversea_sms_overtimes_description),
                getString(R.string.login_checksum_oversea_overtimes_confirm),
                DialogInterface.OnClickListener { dialog, _ ->
                    smsOvertimeReached = true
                    updateOvertimeState()
                    disableResendButton()
                    dialog.dismiss()
                },
                "",
                null,
                null
        )
    }

    /**
     * With both limits reached, the board tip becomes the all-overtimes message in the hint color
     * and no button is enabled. Otherwise each button whose own flag is false is enabled; for
     * example, dial reached and SMS open enables only resend.
     */
    override fun updateOvertimeState() {
        if (dialOvertimeReached && smsOvertimeReached) {
            verifyBoardTip.text = getString(R.string.login_checksum_oversea_all_overtimes)
            verifyBoardTip.setTextColor(ContextCompat.getColor(hostActivity, R.color.oversea_overtimes_hint_text))
        } else {
            if (!dialOvertimeReached) {
                enableDialVerifyButton()
            }
            if (!smsOvertimeReached) {
                enableResendButton()
            }
        }
    }

    /**
     * Uses the disabled background color with a white icon tint and white text; visibility is not
     * touched, so a hidden dial button stays hidden.
     */
    private fun disableDialVerifyButton() {
        with(mBtnDialVerify) {
            isEnabled = false
            setBackgroundResource(R.color.login_btn_disable)
            val dialIcon = UiHelper.getTintDrawable(ContextCompat.getDrawable(hostActivity, R.drawable.icon_login_call),
                    ContextCompat.getColor(hostActivity, R.color.white),
                    ContextCompat.getColor(hostActivity, R.color.white))
            setCompoundDrawablesWithIntrinsicBounds(dialIcon, null, null, null)
            setTextColor(ContextCompat.getColor(hostActivity, R.color.white))
        }
    }

    private fun disableResendButton() {
        with(mBtnResendVerifyCode) {
            isEnabled = false
            setBackgroundResource(R.color.login_btn_disable)
            val resendIcon = UiHelper.getTintDrawable(ContextCompat.getDrawable(hostActivity, R.drawable.icon_login_resend),
                    ContextCompat.getColor(hostActivity, R.color.white),
                    ContextCompat.getColor(hostActivity, R.color.white))
            setCompoundDrawablesWithIntrinsicBounds(resendIcon, null, null, null)
            setTextColor(ContextCompat.getColor(hostActivity, R.color.white))
        }
    }

    /**
     * When the session country maps to ShopType.My, the dial button is hidden and the method
     * returns early, so it is never enabled or restyled for that shop type.
     */
    private fun enableDialVerifyButton() {
        if (ShopType.from(AppConfig.AppSession.getCountry()) == ShopType.My) {
            mBtnDialVerify.visibility = View.GONE
            return
        }
        val dialIcon = UiHelper.getTintDrawable(ContextCompat.getDrawable(hostActivity, R.drawable.icon_login_call),
                ContextCompat.getColor(hostActivity, R.color.btn_dial_phone_icon),
                ContextCompat.getColor(hostActivity, R.color.btn_dial_phone_icon))
        with(mBtnDialVerify) {
            isEnabled = true
            setBackgroundResource(R.drawable.bg_login_resend_checksum_btn)
            setCompoundDrawablesWithIntrinsicBounds(dialIcon, null, null, null)
            setTextColor(ContextCompat.getColor(hostActivity, R.color.cms_color_black_20))
        }
    }

    /**
     * Has no country check, unlike enableDialVerifyButton; the icon tint comes from the SMS icon
     * color.
     */
    private fun enableResendButton() {
        val resendIcon = UiHelper.getTintDrawable(ContextCompat.getDrawable(hostActivity, R.drawable.icon_login_resend),
                ContextCompat.getColor(hostActivity, R.color.btn_sms_icon),
                ContextCompat.getColor(hostActivity, R.color.btn_sms_icon))
        with(mBtnResendVerifyCode) {
            isEnabled = true
            setBackgroundResource(R.drawable.bg_login_resend_checksum_btn)
            setCompoundDrawablesWithIntrinsicBounds(resendIcon, null, null, null)
            setTextColor(ContextCompat.getColor(hostActivity, R.color.cms_color_black_20))
        }
    }

    override fun showErrorDialog(msg: String) {
        UiHelper.showAlertDialog(hostActivity, "", msg, MessageDialogDismissListener, null)
    }

    private var versionCode: Int = 0
    private lateinit var mVersionName: String
    internal lateinit var deviceInfo: LoginCallback
    private val loginTracker = LoginSessionStore()

    /**
     * The version name is read before super.onAttach so it is ready for the repository built in
     * onCreate. hostActivity is taken from the context only when that context is a
     * FragmentActivity.
     */
    override fun onAttach(context: Context) {
        val versionInfo = UiHelper.getVersionInfo() as VersionInfo
        versionCode = versionInfo.versionCode
        mVersionName = versionInfo.versionName
        if (context is FragmentActivity) {
            hostActivity = context
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this view model instance is shared with other fragments of
        // the same activity.
        mainViewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)

        deviceInfo = LoginCallback(requireContext()).load()

        // CellPhoneVerify 以 Register 流程處理
        val action = LoginPageType.from(args.actionType)
        // Only the page type is remapped; the raw action is still passed to the repository as a
        // separate argument.
        val pageType = if (action == LoginPageType.CellPhoneVerify) {
            LoginPageType.Register
        } else{
            action
        }
        // A null country code or phone number from the arguments becomes "". Without a login
        // token the social sign-in's token is sent (a Facebook/LINE register's code).
        val loginModel = ChecksumRepository(
            AppConfig.getShopId(),
            mVersionName,
            args.countryCode ?: "",
            args.countryId,
            args.phoneNumber ?: "",
            args.loginToken.takeUnless { it.isNullOrEmpty() } ?: mainViewModel.getSignInToken(),
            pageType,
            action,
            { optInChecked },
            loginTracker
        )
        // isRegister is copied from the arguments right after construction, before the helper goes
        // to the presenter.
        afterLoginHelper = AfterLoginHelper(
            hostActivity,
            loginModel.appId,
            mCompositeDisposableHelper
        ).also {
            it.isRegister = args.isRegister
        }
        val thirdPartySignInUtility = LoginMainManager.getInstance()
        // The presenter gets this fragment as its LoginView, so its callbacks land in the
        // overrides of this class; the account comes from the shared view model's login info.
        presenter = LoginResultPresenter(
            this, loginModel, afterLoginHelper, thirdPartySignInUtility,
            mainViewModel.repo.loginInfo.getAccount()
        )
        // Starts the no-receive countdown at creation; the tip stays disabled until that
        // countdown's final branch enables it.
        noReceiveTimer.post(noReceiveTicker)

        // Registered here and unregistered in onDestroy; the same store instance was handed to the
        // repository above.
        loginTracker.register(hostActivity)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binds every view field; the tickers, listeners and LoginView callbacks all rely on these
        // lateinit fields being set here.
        with(rootView) {
            // Shows the presenter's sourceName and sourceUrl through the country-code phone format
            // string.
            findViewById<View>(R.id.id_layout_phone)
                    .findViewById<TextView>(R.id.id_tv_phone_num).text =
                    String.format(getString(R.string.login_phone_number_with_country_code_format),
                            presenter.sourceName, presenter.sourceUrl)
            // 無法收到驗證碼
            mTvNoReceiveSMS = findViewById<TextView>(R.id.id_tv_no_receive_sms).apply {
                setOnClickListener(LoginChecksumClickListener(LoginChecksumClickListener.TYPE_NO_RECEIVE, this@LoginChecksumFragment))
                isEnabled = false
            }
            // 輸入框
            mEtChecksum = findViewById<CustomInputTextLayout>(R.id.id_et_checksum).apply {
                checkSumCompleteListener()
                editText.addTextChangedListener(ChecksumTextWatcher(this@LoginChecksumFragment))
            }
            // 海外驗證碼
            mVerifyBoard = findViewById<View>(R.id.oversea_verify_board).apply {
                mBtnResendVerifyCode = findViewById<LoginChecksumButton>(R.id.oversea_btn_resend_checksum).apply {
                    setOnClickListener(ResendClickListener(this@LoginChecksumFragment))
                }
                verifyBoardTip = findViewById<TextView>(R.id.oversea_verify_board_tip)
                mBtnDialVerify = findViewById<LoginChecksumButton>(R.id.oversea_btn_dial_verify).apply {
                    setOnClickListener(OverseaDialClickListener(this@LoginChecksumFragment))
                }
            }
            // Both board buttons start enabled before any countdown runs, although
            // enableDialVerifyButton may hide the dial button instead.
            enableResendButton()
            enableDialVerifyButton()
            // 無法使用按鈕
            mBtnDisable = findViewById<Button>(R.id.id_btn_disable).apply {
                // Visible at first because the input starts empty; the watcher swaps it with
                // mBtnNext.
                visibility = View.VISIBLE
                setTextColor(Color.parseColor("#ffffff"))
            }
            // 下一步按鈕
            mBtnNext = findViewById<LoginChecksumButton>(R.id.id_btn_next).apply {
                // The mode comes from the first matching state: logged in, social linked, binding,
                // then phone bound. Quick register labels the buttons as completed, otherwise as
                // next step. The binding case sets only the disabled button's text, and with no
                // match no mode is set.
                when {
                    mainViewModel.isLoggedIn() -> {
                        this.setLoginChecksumMode(FacebookChecksumMode(hostActivity))
                        if (UiHelper.isQuickRegister(LoginFlags.registerSetting)) {
                            this.text = getString(R.string.login_checksum_completed)
                            mBtnDisable.text = getString(R.string.login_checksum_completed)
                        } else {
                            this.text = getString(R.string.login_checksum_nextstep)
                            mBtnDisable.text = getString(R.string.login_checksum_nextstep)
                        }
                    }
                    mainViewModel.isSocialLinked() -> {
                        this.setLoginChecksumMode(LineChecksumMode(hostActivity))
                        if (UiHelper.isQuickRegister(LoginFlags.registerSetting)) {
                            this.text = getString(R.string.login_checksum_completed)
                            mBtnDisable.text = getString(R.string.login_checksum_completed)
                        } else {
                            this.text = getString(R.string.login_checksum_nextstep)
                            mBtnDisable.text = getString(R.string.login_checksum_nextstep)
                        }
                    }
                    mainViewModel.repo.loginInfo.isBinding() -> {
                        this.setLoginChecksumMode(LineChecksumMode(hostActivity))
                        mBtnDisable.text = getString(R.string.login_checksum_nextstep)
                    }
                    mainViewModel.isPhoneBound() -> {
                        this.setLoginChecksumMode(PhoneChecksumMode(hostActivity))
                        if (UiHelper.isQuickRegister(LoginFlags.registerSetting)) {
                            this.text = getString(R.string.login_checksum_completed)
                            mBtnDisable.text = getString(R.string.login_checksum_completed)
                        } else {
                            this.text = getString(R.string.login_checksum_nextstep)
                            mBtnDisable.text = getString(R.string.login_checksum_nextstep)
                        }
                    }
                }

                // Hidden until the watcher sees text, whichever branch ran above.
                visibility = View.GONE
                setOnClickListener(LoginChecksumClickListener(LoginChecksumClickListener.TYPE_NEXT_STEP, this@LoginChecksumFragment))
            }

            // The opt-in row is configured only outside the register flow, with opt-in enabled and
            // quick register on, and shown only for logged-in or phone-bound users. optInLayout
            // and optInCheckBox stay uninitialized in every other case.
            if (!args.isRegister && LoginFlags.optInEnabled && UiHelper.isQuickRegister(LoginFlags.registerSetting)) {
                optInLayout = findViewById(R.id.opt_in_layout)

                optInCheckBox = optInLayout.findViewById<AppCompatCheckBox>(R.id.opt_in_checkbox).apply {
                    setOnCheckedChangeListener(CheckedChangeListener(this@LoginChecksumFragment))
                    text = getString(R.string.memberzone_setting_registration_opt_in_checkbox_text)
                    CompoundButtonCompat.setButtonTintList(this, ColorStateList.valueOf(ContextCompat.getColor(this@with.context, R.color.dark_sky_blue)))
                }
                val isOptIn = UiHelper.isOptInChecked(LoginFlags.registerSetting)

                if (mainViewModel.isLoggedIn() || mainViewModel.isPhoneBound()) {
                    // The listener is already attached, but the field is set directly because no
                    // callback fires when isChecked does not change, for example false staying
                    // false.
                    optInCheckBox.isChecked = isOptIn
                    optInChecked = isOptIn
                    optInLayout.visibility = View.VISIBLE
                }
            }

            // In the register flow, logged-in or phone-bound users get the open-flow layout
            // instead.
            if (args.isRegister && (mainViewModel.isLoggedIn() || mainViewModel.isPhoneBound())) {
                openFlowLayout = findViewById<LinearLayout>(R.id.layout_open_flow).apply {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Observes with the view lifecycle, so the observer is removed when the view is destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.login_checksum_fragment, container, false)
        mainViewModel.verifySuccess.observe(viewLifecycleOwner, {
            // On success, logs the finish for the first matching login method with the manager's
            // elapsed value divided by 1000. It then records the phone for analytics and the login
            // manager and calls triggerClearEvent. With no matching state no method event is
            // logged, but the rest still runs.
            if (it == true) {
                val period = loginManager().elapsed() / 1000
                if (mainViewModel.isLoggedIn()) {
                    Analytics.getInstance().trackLoginMethod(getString(R.string.fa_login_method_facebook), getString(R.string.fa_login_status_finish), period)
                } else if (mainViewModel.isSocialLinked()) {
                    Analytics.getInstance().trackLoginMethod(getString(R.string.fa_login_method_line), getString(R.string.fa_login_status_finish), period)
                } else if (mainViewModel.isPhoneBound()) {
                    Analytics.getInstance().trackLoginMethod(getString(R.string.fa_login_method_shop_account), getString(R.string.fa_login_status_finish), period)
                }
                Analytics.getInstance().setUserPhone(presenter.sourceName, presenter.sourceUrl)
                LoginMainManager.getInstance().apply {
                    setPhoneNumber(presenter.sourceUrl)
                    setCountryCode(presenter.sourceName)
                }
                mainViewModel.triggerClearEvent()
            }
        })
        return rootView
    }


    override fun showCouponBindingSuccess(loginStatus: LoginStatus, loginCallback: LoginCallback?) {
        // Fixed 280 dp width converted to pixels; the window background and size are applied right
        // after show().
        val dialogWidth = UiHelper.dpToPx(280f, resources.displayMetrics)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.login_coupon_binding_success_dialog, null)
        val builder = AlertDialog.Builder(requireContext())
        val dialog = builder.setView(dialogView).create().apply createdDialog@{
            dialogView?.findViewById<TextView?>(R.id.login_coupon_binding_dialog_positive_btn)?.apply {
                ViewHelper.getInstance().setButtonColor(this)
                this.setOnClickListener(DialogDismissClickListener(this@createdDialog))
            }
            // Any dismissal, by the button or otherwise, continues the login through
            // onLoginFinished.
            setOnDismissListener { afterLoginHelper.onLoginFinished(loginStatus, loginCallback) }
            show()
            window?.setBackgroundDrawableResource(R.drawable.bg_round_dialog)
            window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private class DialogDismissClickListener(
            private val dialog: AlertDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    override fun hideLoading() {
        progressBarManager().hide()
    }

    override fun showLoading() {
        progressBarManager()
            .show()
    }

    /**
     * For request code 2 with RESULT_OK, takes the SMS text from SmsRetriever's extra and fills
     * the input with its first digit run; for example "code 482913 valid 5 min" gives 482913. A
     * message with no digits passes null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 2) {
            if (data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    if (message != null) {
                        val pattern = Pattern.compile("\\d+")
                        val matcher = pattern.matcher(message)
                        val result = if (matcher.find()) {
                            matcher.group(0)
                        } else {
                            null
                        }
                        mEtChecksum.setText(result)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showCouponBindingEmpty(loginStatus: LoginStatus, loginCallback: LoginCallback?) {
        // The login continues only from the dialog's button handler.
        val message = requireContext().getString(R.string.login_checksum_cytero_binding_empty)
        UiHelper.showMessageDialog(context, message, { dialog: DialogInterface, _: Int ->
            afterLoginHelper.onLoginFinished(loginStatus, loginCallback)
        })
    }

    /**
     * Stops both tickers so no posted run touches views after destruction, then hides the
     * keyboard, cancels the presenter's job and unregisters the session store.
     */
    override fun onDestroy() {
        super.onDestroy()
        noReceiveTimer.removeCallbacks(noReceiveTicker)
        resendTimer.removeCallbacks(resendTicker)
        UiHelper.hideKeyboard(hostActivity, mEtChecksum)
        presenter.job.cancel()
        loginTracker.unregister()
    }

    override fun showLoginMessage(message: String, loginStatus: LoginStatus, loginCallback: LoginCallback?) {
        UiHelper.showMessageDialog(context, message,
                DialogInterface.OnClickListener { dialog, _ ->
                    afterLoginHelper.onLoginFinished(loginStatus, loginCallback)
                })
    }

    /**
     * Focus is released on pause and requested again in onResume, so the input regains focus
     * whenever the screen returns.
     */
    override fun onPause() {
        super.onPause()
        mEtChecksum.clearInputFocus()
    }

    override fun onResume() {
        super.onResume()
        mEtChecksum.requestInputFocus()
    }

    /**
     * The error dialog waits for the shake animation to end, so the user sees the shake first.
     */
    override fun showChecksumError(msg: String) {
        mEtChecksum.shake(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                UiHelper.showAlertDialog(hostActivity, "", msg, ErrorDialogDismissListener, null)
            }
        })
    }

    /**
     * Takes the same login-main route as goToLoginMain, from the dialog's button.
     */
    override fun showVerifyError(msg: String) {
        UiHelper.showAlertDialog(hostActivity, "", msg,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    val meta = RouteBuilder.build(R.string.routingLoginMainFragment)
                    prepareRoute(meta)
                    meta.navigate(activity, null)
                }, null)
    }


    override fun clearInput() = mEtChecksum.setText("")

    /**
     * Disables both buttons without touching the ticker; the countdown is started through
     * startResendCountdown or the click listeners.
     */
    override fun onResendStart() {
        disableResendButton()
        disableDialVerifyButton()
    }

    /**
     * Cancels pending resend ticks and clears the tip without re-enabling any button, unlike the
     * ticker's own final branch.
     */
    override fun stopResendCountdown() {
        resendTimer.startTimer()
        resendTimer.removeCallbacks(resendTicker)
        verifyBoardTip.text = ""
    }

    /*** Keeps the opt-in checkbox state. */
    internal class CheckedChangeListener(
        private val fragment: LoginChecksumFragment
    ) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            fragment.optInChecked = isChecked
        }
    }

    /*** Click handler for the no-receive tip and the next-step button. */
    internal class LoginChecksumClickListener constructor(
        private val actionType: Int = 0,
        private val fragment: LoginChecksumFragment
    ) : View.OnClickListener {
        companion object {
            const val TYPE_NEXT_STEP = 1
            const val TYPE_NO_RECEIVE = 0
        }

        /**
         * Next step sends the current text only when it is non-empty. No-receive disables the tip
         * and restarts its countdown, which enables the tip again at its end.
         */
        override fun onClick(v: View?) {
            when (actionType) {
                TYPE_NEXT_STEP -> {
                    fragment.mEtChecksum.text?.run {
                        if (this.isNotEmpty()) {
                            fragment.presenter.sendChecksumCode(this.toString())
                        }
                    }
                }
                TYPE_NO_RECEIVE -> {
                    fragment.mTvNoReceiveSMS.isEnabled = false
                    fragment.noReceiveTimer.startTimer()
                    fragment.noReceiveTimer.post(fragment.noReceiveTicker)
                }
            }
        }
    }

    /*** Toggles the next and disabled buttons as the checksum changes. */
    internal class ChecksumTextWatcher(
        private val fragment: LoginChecksumFragment
    ) : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Null counts as empty, so clearing the field brings back the disabled button.
            if (s.isNullOrEmpty()) {
                fragment.mBtnNext.visibility = View.GONE
                fragment.mBtnDisable.visibility = View.VISIBLE
            } else {
                fragment.mBtnNext.visibility = View.VISIBLE
                fragment.mBtnDisable.visibility = View.GONE
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }

    internal class ResendClickListener(
        private val fragment: LoginChecksumFragment
    ) : View.OnClickListener {

        /**
         * Asks the presenter to resend, disables only the resend button, then restarts the timer
         * and posts the ticker, whose end re-enables the button unless the SMS limit was reached.
         */
        override fun onClick(v: View?) {
            fragment.presenter.resendSms()
            fragment.disableResendButton()
            fragment.resendTimer.startTimer()
            fragment.resendTimer.post(fragment.resendTicker)
        }
    }

    internal class OverseaDialClickListener(
        private val fragment: LoginChecksumFragment
    ) : View.OnClickListener {
        /**
         * Pending ticks are removed before re-posting so only one ticker chain counts down; two
         * chains would decrement mSeconds twice per second.
         */
        override fun onClick(v: View?) {
            fragment.presenter.requestDialVerify()
            fragment.disableDialVerifyButton()
            fragment.resendTimer.removeCallbacks(fragment.resendTicker)
            fragment.resendTimer.startTimer()
            fragment.resendTimer.post(fragment.resendTicker)
        }
    }

    /**
     * Stateless singletons shared by every dialog that uses them; each one only dismisses.
     */
    private object MessageDialogDismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }


    private object ErrorDialogDismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }
}
