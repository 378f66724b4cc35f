/*
 * Lets the user set a password to finish a phone registration, acting as the LoginRegisterView for
 * a LoginRegisterPresenter that drives it through show* callbacks. The fragment lifecycle fixes
 * the order: onAttach reads the version info, onCreate builds the presenter from it,
 * onActivityCreated binds the views and only then starts the presenter. Separately, an
 * activity-scoped LoginViewModel reports verification success. On success the fragment records
 * analytics and stores the account and country code taken from the navigation arguments.
 */
package com.torlanix.module.login.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.CompoundButtonCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.views.custom.CustomInputTextLayout
import app.announcement.analytics.Analytics as AnalyticsManager
import app.main.base.util.ui.ViewHelper as ThemeHelper
import app.ui.helper.UiHelper
import app.shared.base.widget.input.PasswordClickListener
import app.login.repository.LoginRepository
import app.login.LoginViewModel
import app.shared.module.login.R
import app.core.module.login.config.LoginConfig as LoginVersionInfo
import app.shared.module.login.listener.CustomInputTextLayoutListener
import app.shared.module.login.listener.NextStepClickListener
import app.shared.module.login.listener.PasswordTextWatcher
import app.shared.module.login.presenter.LoginRegisterPresenter
import app.shared.module.login.presenter.impl.LoginRegisterPresenterImpl
import app.shared.module.login.view.LoginRegisterView
import app.router.builder.RouteBuilder as Router
import androidx.navigation.NavArgsLazy
import app.shared.navigation.args.login.LoginRegisterFragmentArgs

class LoginRegisterFragment : AbstractLoginFragment(), LoginRegisterView {

    private lateinit var openFlowDescription: TextView
    private lateinit var mainViewModel: LoginViewModel
    /**
     * Set in onAttach from the login version info; stays 0 until then.
     */
    private var versionCode: Int = 0
    /**
     * Assigned in onAttach, which runs before onCreate, so it is ready when the presenter is built
     * with it.
     */
    private lateinit var mVersionName: String
    /**
     * Mirrors the opt-in checkbox; stays false unless showOptIn runs.
     */
    internal var optInChecked: Boolean = false

    internal lateinit var mEtInputPassword: CustomInputTextLayout
    internal lateinit var mBtnFinishRegister: Button
    internal lateinit var mBtnDisable: Button
    internal lateinit var mLoginRegisterPresenter: LoginRegisterPresenter
    private lateinit var appCompatCheckBox: AppCompatCheckBox

    /**
     * Read lazily from the arguments bundle on first access; throws IllegalStateException if the
     * fragment was created without arguments.
     */
    val args: LoginRegisterFragmentArgs by NavArgsLazy(LoginRegisterFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onAttach(context: Context) {
        // The cast throws ClassCastException if the helper returns any other type.
        val versionInfo = UiHelper.getLoginVersionInfo() as LoginVersionInfo
        versionCode = versionInfo.versionCode
        mVersionName = versionInfo.versionName

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here rather than in onAttach because mVersionName has been filled by then; the
        // presenter receives this fragment as its view and the shared disposable helper.
        mLoginRegisterPresenter = LoginRegisterPresenterImpl(getActivityOrNull(), app.announcement.base.config.AppConfig.getShopId(),
                mVersionName, this, mCompositeDisposableHelper, LoginRepository())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Scoped to the activity, so this instance is shared with anything else that obtains
        // LoginViewModel from the same activity.
        mainViewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
        // The observer follows the view lifecycle and acts only on a true value; after storing the
        // account and country code it asks the view model to clear the event.
        mainViewModel.verifySuccess.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                // Elapsed time from the login manager is sent as the duration of the finished
                // phone login.
                val duration = loginManager().elapsed()
                AnalyticsManager.getInstance().sendLoginEvent(getString(R.string.fa_login_method_phone), getString(R.string.fa_login_status_finish), duration)
                AnalyticsManager.getInstance().setLoginUserProperty(args.countryCode, args.loginAccount)
                loginManager().saveLoginAccount(args.loginAccount)
                loginManager().saveCountryCode(args.countryCode)
                mainViewModel.triggerClearEvent()
            }
        })

        val view = inflater.inflate(R.layout.login_setting_password_fragment, container, false)

        return view
    }

    override fun showNextStepText() {
        // Both buttons get the same label, so the text stays the same whichever one is visible.
        mBtnDisable.setText(R.string.login_checksum_nextstep)
        mBtnFinishRegister.setText(R.string.login_checksum_nextstep)
    }

    override fun showOptIn(isInitialChecked: Boolean) {
        // requireView throws if this runs while the fragment has no view, so the presenter must
        // call it after onCreateView.
        val optInLayout = requireView().findViewById<ViewGroup>(R.id.opt_in_layout)
        appCompatCheckBox = optInLayout.findViewById(R.id.opt_in_checkbox)
        // The explicit assignment below still matters, because setting isChecked to its current
        // value does not fire this listener.
        appCompatCheckBox.setOnCheckedChangeListener { _, isChecked ->
            optInChecked = isChecked
        }

        compoundButtonTint()
        appCompatCheckBox.setText(R.string.memberzone_setting_registration_opt_in_checkbox_text)

        appCompatCheckBox.isChecked = isInitialChecked
        optInChecked = isInitialChecked

        optInLayout.visibility = View.VISIBLE
        // Moves the login layout below the now-visible opt-in block and drops its top margin so
        // the two sit flush.
        val layout = requireView().findViewById<RelativeLayout>(R.id.id_login_layout)
        val params = layout.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.BELOW, R.id.opt_in_layout)
        params.topMargin = 0
        layout.layoutParams = params
    }

    override fun showWarningDialog(message: String) {
        // The progress indicator is hidden first; dismissing the alert sends the user back to the
        // login main page.
        hideProgress()
        val listen = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            navigateToMain()
        }
        UiHelper.showAlert(getActivityOrNull(), "", message, listen, null)
    }

    override fun showPasswordError(message: String) {
        hideProgress()
        // The alert is shown from onAnimationEnd of this listener, which is handed to the password
        // input, so it appears after that animation rather than at once.
        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                val listener = DialogInterface.OnClickListener { _, _ ->
                    // Do nothing.
                }
                UiHelper.showAlert(getActivityOrNull(), "", message, listener, null)
            }
        }

        mEtInputPassword.setErrorListener(listener)
    }

    override fun showProgress() {
        progressHelper().show()
    }

    override fun hideProgress() {
        progressHelper().hide()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val view = requireView()

        // Views are bound here, after onCreateView, and the presenter is started only after all of
        // them are set, so its callbacks find them initialized.
        mBtnFinishRegister = view.findViewById(R.id.id_btn_finish)
        ThemeHelper.getInstance().setButtonStyle(mBtnFinishRegister)

        mEtInputPassword = view.findViewById(R.id.id_et_passwd)
        // Clears any earlier error and resets the input before the listeners are attached.
        mEtInputPassword.clearError()
        mEtInputPassword.reset()

        mEtInputPassword.isErrorEnabled = true
        // CustomInputTextLayoutListener is used as an object and passed with the input to the
        // icon's click handler.
        val iconClickCallback = CustomInputTextLayoutListener
        mEtInputPassword.icon.visibility = View.VISIBLE
        mEtInputPassword.icon.setOnClickListener(PasswordClickListener(mEtInputPassword, iconClickCallback))
        mEtInputPassword.setTextChangedListener(PasswordTextWatcher(this))
        mBtnFinishRegister.setOnClickListener(NextStepClickListener(this))

        // The finish button starts hidden and the disabled button starts visible.
        mBtnFinishRegister.visibility = View.GONE
        mBtnDisable = view.findViewById(R.id.id_btn_disable)
        mBtnDisable.visibility = View.VISIBLE
        mBtnDisable.setTextColor(Color.parseColor("#ffffff"))

        // openFlowDescription is assigned only when this argument is true; otherwise it stays
        // uninitialized and reading it would throw UninitializedPropertyAccessException.
        if (args.showFlowDescription) {
            openFlowDescription = view.findViewById(R.id.open_flow_description)
            openFlowDescription.visibility = View.VISIBLE
        }

        mLoginRegisterPresenter.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is told after the fragment's own teardown.
        mLoginRegisterPresenter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause to the password input.
        mEtInputPassword.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume to the password input.
        mEtInputPassword.onResume()
    }

    private fun compoundButtonTint() {
        val context = requireContext()
        // Builds a single-color tint from a resource and applies it to the checkbox button.
        val colors = ColorStateList.valueOf(context.resources.getColor(R.color.dark_sky_blue))
        CompoundButtonCompat.setButtonTintList(appCompatCheckBox, colors)
    }

    /**
     * Same flow as showWarningDialog: hide progress, then return to the login main page when the
     * alert is dismissed.
     */
    override fun showErrorDialog(message: String) {
        hideProgress()
        val listen = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            navigateToMain()
        }
        UiHelper.showAlert(getActivityOrNull(), "", message, listen, null)
    }

    override fun showMessageDialog(message: String) {
        // Unlike the warning and error dialogs, dismissing this one leaves the user on this
        // screen.
        hideProgress()
        val listen = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }
        UiHelper.showAlert(getActivityOrNull(), "", message, listen, null)
    }

    /**
     * Navigates to the login main page.
     */
    private fun navigateToMain() {
        // The route is looked up by a string resource id; addRouteParams from the base fragment
        // adds its parameters before navigating within the current activity.
        val routeMeta = Router.getRouteMeta(R.string.routingLoginMainFragment)
        addRouteParams(routeMeta)
        routeMeta.navigate(requireActivity(), null)
    }
}
