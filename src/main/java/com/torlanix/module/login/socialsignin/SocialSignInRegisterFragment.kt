/*
 * Asks for a phone number after a social sign-in and moves the user on based on results from the
 * register view model. onAttach records the seller id and host activity. onCreateView first
 * fetches the activity-scoped LoginViewModel, then observes register state, wires the phone input
 * controller to its view, and sets up the next button. Pause and resume are passed on to the input
 * view. The companion exposes private members to the listener classes, which receive this
 * fragment.
 */
package com.torlanix.module.login.socialsignin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.ui.LoginAppButton
import app.login.LoginIds
import app.login.LoginLayouts
import app.login.LoginStrings
import app.login.LoginViewModel
import app.core.modules.login.session.LoginSession
import app.login.socialsignin.register.DismissClickListener
import app.login.socialsignin.register.NextButtonClickListener
import app.login.socialsignin.register.NextTipCallback
import app.login.socialsignin.register.SocialSignInRegisterRepository
import app.login.socialsignin.register.SocialSignInRegisterViewModel
import app.login.socialsignin.register.SocialSignInRegisterViewModelFactory
import app.ui.helper.UiHelper
import app.core.modules.login.ui.mode.LoginAppModeLoggedIn
import app.core.modules.login.ui.mode.LoginAppModeLoggedOut
import app.login.phone.LoginInputController
import app.login.phone.LoginPhoneConfig
import app.login.phone.PhoneNumberInputImpl
import app.login.phone.PhoneNumberInputMvpView
import app.login.phone.LoginInputController as PhoneNumberInputPresenter
import app.login.checksum.page.LoginPageType
import app.announcement.base.config.AppConfig
import app.router.builder.RouteBuilder
import androidx.navigation.NavArgsLazy
import app.announcement.router.member.login.PhoneVerifyRoutes
import app.router.args.SocialSignInArgs as SocialSignInRegisterArgs
import unnamed.SocialSignInDialogClickListener

/**
 * Social sign-in (Facebook/Line Login) phone check fragment
 */
class SocialSignInRegisterFragment : AbstractLoginFragment() {

    /**
     * Set from the session in onAttach and used for the phone input config. The view model factory
     * reads the shop id from AppConfig instead.
     */
    private var sellerId: Int = 0

    private lateinit var mPhoneNumberInput: View
    private lateinit var mPhoneNumberInputPresenter: PhoneNumberInputPresenter
    /**
     * Assigned only in onCreateView, so onPause and onResume rely on the view having been created.
     */
    internal lateinit var mPhoneNumberInputMvpView: PhoneNumberInputMvpView
    lateinit var mainViewModel: LoginViewModel

    /**
     * The factory lambda runs once, on the first access in onCreateView. It reads mainViewModel,
     * so mainViewModel must be assigned before then.
     */
    private val loginViewModel: SocialSignInRegisterViewModel by viewModels {
        val token = mainViewModel.getSignInToken()
        val sellerId = AppConfig.getShopId()
        // argsLazy is declared further down, but it is read only when this lambda runs, after
        // construction. A type that maps to Unknown falls back to Register.
        val loginPageType = LoginPageType.fromValue(argsLazy.value.loginType)
        SocialSignInRegisterViewModelFactory(
            SocialSignInRegisterRepository(
                token,
                sellerId,
                if (loginPageType != LoginPageType.Unknown) loginPageType else LoginPageType.Register
            )
        )
    }

    override fun onAttach(context: Context) {
        // Throws if the seller info is not a LoginSession. hostActivity is set only for a
        // FragmentActivity context, and the dialogs and button modes depend on it.
        sellerId = (UiHelper.getSellerInfo() as LoginSession).sellerId
        if (context is FragmentActivity) {
            hostActivity = context
        }

        super.onAttach(context)
    }

    /**
     * ViewModel observable fields
     *
     * loadingState -
     * If the value is true, show loading indicator.
     *
     * errorMessage -
     * use presenter.showError(errorMessage) to show an error.
     *
     * checksumState -
     * Use for navigating.
     *
     * showNextStep -
     * True if phone number is linked on Line / has been linked.
     */

    @Suppress("ComplexMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must come before the first use of loginViewModel, whose factory reads the sign-in
        // token from here.
        mainViewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)

        /*
         * Observe fields
         */

        // Show/hide loading indicator
        loginViewModel.loadingState.observe(
            viewLifecycleOwner,
            {
                // Null values are ignored, so only a true or false emission toggles the indicator.
                it?.let { loading -> if (loading) showLoadingIndicator() else hideLoadingIndicator() }
            }
        )

        // Error message
        loginViewModel.errorMessage.observe(
            viewLifecycleOwner,
            {
                // The presenter is assigned later in this method. LiveData delivers only once the
                // view lifecycle is started, which is after onCreateView returns, so the presenter
                // is set by then.
                it?.let { errorMessage -> mPhoneNumberInputPresenter.showError(errorMessage) }
            }
        )

        loginViewModel.secondaryErrorMessage.observe(
            viewLifecycleOwner,
            {
                // Secondary errors appear in a dialog with an empty title instead of inline on the
                // input.
                it?.let { errorMessage -> showDialog(errorMessage) }
            }
        )

        // Back to the login main page
        loginViewModel.showDialog.observe(
            viewLifecycleOwner,
            {
                // Only true navigates back. False and null do nothing.
                if (it == true) navigateToLoginMain()
            }
        )

        // Channel to next step
        loginViewModel.checksumState.observe(
            viewLifecycleOwner,
            {
                // The Unknown-to-Register fallback is recomputed from the arguments, matching the
                // factory.
                it?.let { checksum ->
                    val loginPageType = LoginPageType.fromValue(argsLazy.value.loginType)
                        .let { type -> if (type != LoginPageType.Unknown) type else LoginPageType.Register }
                    // The checksum's isSmsOutOfLimit value is passed through as isSmsOutOfLimit,
                    // even though the local name says otherwise.
                    val isLoginFlow = checksum.isSmsOutOfLimit
                    val isOpenFlow = checksum.isOpenFlow
                    // Number, prefix and ISO are read from the presenter when the checksum
                    // arrives, not when the button was pressed.
                    val phoneNumber = mPhoneNumberInputPresenter.getPhoneNumber()
                    val prefix = mPhoneNumberInputPresenter.countryCode
                    val countryIso = mPhoneNumberInputPresenter.getCountryIso()
                    // The jump URL is always empty and forBacktogo is always false.
                    // attachRouteMeta is applied before navigating with the host activity.
                    PhoneVerifyRoutes.toPhoneVerify(
                        phoneNumber = phoneNumber,
                        phonePrefix = prefix,
                        countryIso = countryIso,
                        toWhere = loginPageType.value,
                        forBacktogo = false,
                        isSmsOutOfLimit = isLoginFlow,
                        jumpUrl = "",
                        isOpenFlow = isOpenFlow
                    ).apply { attachRouteMeta(this) }.navigate(activity, null)
                }
            }
        )

        loginViewModel.showNextStep.observe(
            viewLifecycleOwner,
            {
                if (it == true) {
                    val message = getString(LoginStrings.line_login_already_link_dialog_message)
                    val title = getString(LoginStrings.line_login_already_link_dialog_title)
                    showTitledDialog(message, title)
                }
            }
        )

        /*
         * Views
         */

        val rootView = inflater.inflate(
            LoginLayouts.login_fb_phonecheck_fragment,
            container,
            false
        )

        // Wiring order: the controller takes the view model's tracker and config, the view wraps
        // the controller and the input view, and then the controller is attached to that view.
        mPhoneNumberInput = rootView.findViewById(LoginIds.id_fb_login_phone_number_input)
        val config = LoginPhoneConfig(sellerId, rootView.context)
        mPhoneNumberInputPresenter = LoginInputController(loginViewModel.tracker, config)
        mPhoneNumberInputMvpView = PhoneNumberInputImpl(mPhoneNumberInputPresenter, mPhoneNumberInput)
        mPhoneNumberInputPresenter.attachMvpView(mPhoneNumberInputMvpView)
        mPhoneNumberInputPresenter.setNextTipCallback(NextTipCallback(this))

        val nextBtn = rootView.findViewById<LoginAppButton>(LoginIds.id_btn_next)
        // The button mode is chosen once, at view creation, from the login state. It uses
        // hostActivity, which onAttach sets.
        if (mainViewModel.isLoggedIn()) {
            nextBtn.setLoginAppMode(LoginAppModeLoggedIn(hostActivity))
        } else {
            nextBtn.setLoginAppMode(LoginAppModeLoggedOut(hostActivity))
        }
        nextBtn.setOnClickListener(NextButtonClickListener(this))

        return rootView
    }

    override fun onPause() {
        super.onPause()
        // Tracker subscriptions are cleared on every pause, and onResume does not restore them
        // here.
        loginViewModel.tracker.disposables.clear()
        mPhoneNumberInputMvpView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPhoneNumberInputMvpView.onResume()
    }

    private fun navigateToLoginMain() {
        RouteBuilder.build(
            LoginStrings.routingLoginMainFragment
        ).apply { attachRouteMeta(this) }.navigate(activity, null)
    }

    private fun hideLoadingIndicator() = loadingIndicator.hide()
    private fun showLoadingIndicator() = loadingIndicator.show()

    private fun showTitledDialog(message: String, title: String) {
        UiHelper.showAlertDialog(hostActivity, title, message, DismissClickListener, null)
    }

    private fun showAlert(message: String) {
        // The confirm dialog has an empty title. Its two buttons get listeners built with 0 and 1
        // and this fragment.
        UiHelper.showConfirmDialog(
            hostActivity,
            "",
            message,
            SocialSignInDialogClickListener(0, this),
            SocialSignInDialogClickListener(1, this)
        )
    }

    /**
     * Only the secondary error observer calls this, with the default empty title.
     */
    private fun showDialog(message: String, title: String? = "") {
        UiHelper.showAlertDialog(
            hostActivity,
            title,
            message,
            DismissClickListener,
            null
        )
    }

    private val argsLazy = NavArgsLazy(SocialSignInRegisterArgs::class) {
        // Reading argsLazy.value with no arguments throws. This can happen in the factory or in
        // the checksum observer.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    // what the register step's listeners call on it
    companion object {
        @JvmStatic
        fun getPhoneNumberInputPresenter(fragment: SocialSignInRegisterFragment) = fragment.mPhoneNumberInputPresenter

        @JvmStatic
        fun getRegisterViewModel(fragment: SocialSignInRegisterFragment) = fragment.loginViewModel

        @JvmStatic
        fun hideLoadingIndicator(fragment: SocialSignInRegisterFragment) = fragment.hideLoadingIndicator()

        @JvmStatic
        fun showAlert(fragment: SocialSignInRegisterFragment, message: String) = fragment.showAlert(message)
    }
}
