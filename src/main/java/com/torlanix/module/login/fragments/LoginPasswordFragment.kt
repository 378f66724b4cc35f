/*
 * Shows the phone for the password step and sends the password to the login API when the button is
 * tapped. The phone, country code and profile id come from the fragment's PasswordLoginArgs, and
 * the shop id comes from AppConfig. A ReturnCode equal to LOGIN_SUCCESS hands over to
 * AfterLoginHelper. Any other reply shows its message, and a thrown error shows its text unless it
 * is a cancellation.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.announcement.base.config.AppConfig
import app.base.config.LoginType
import app.base.config.thirdparty.LoginCallback
import app.common.util.ext.reportError
import app.core.rx.CompositeDisposableHelper
import app.login.afterlogin.AfterLoginHelper
import app.router.args.PasswordLoginArgs
import app.ui.helper.UiHelper
import com.torlanix.R
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The password step of a registered phone (the login screen's routingLoginPasswordFragment): the
 * phone and password log in (LoginNineYiMember); a refused one shows the back end's message.
 */
class LoginPasswordFragment : AbstractLoginFragment() {
    /**
     * Lazy, so the arguments are parsed on first use, after the fragment is attached;
     * requireArguments throws if the fragment was given none.
     */
    private val args by lazy { PasswordLoginArgs.fromBundle(requireArguments()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_password_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.login_password_phone).text = "+${args.countryCode} ${args.cellPhone}"
        val password = view.findViewById<EditText>(R.id.login_password_edit)
        view.findViewById<Button>(R.id.login_password_button).setOnClickListener { login(password.text.toString()) }
    }

    private fun login(password: String) {
        // Shown before the request, then hidden on both the reply path and the exception path.
        progressBarManager().show()
        val shopId = AppConfig.getShopId()
        // Uses the fragment's lifecycleScope, not the view's, so the request lasts until the
        // fragment itself is destroyed.
        lifecycleScope.launch {
            try {
                // For a non-success HTTP status, Retrofit's body() is null, so result is null. The
                // comparison below then fails, and the dialog gets a null message.
                val result = TorlaNixApiClient.instance.loginApiService.loginTorlaNixMember(
                    args.countryCode, args.countryProfileId, args.cellPhone, shopId, password,
                    "AndroidApp", "Mobile", AppConfig.getAppVersion(), "", null, null, null, null
                ).body()
                progressBarManager().hide()
                if (result?.ReturnCode == LOGIN_SUCCESS) {
                    AfterLoginHelper(activity, shopId, CompositeDisposableHelper())
                        .afterLogin(LoginType.Torlanix, "", null, LoginCallback(context))
                } else {
                    UiHelper.showMessageDialog(requireContext(), result?.Message)
                }
            } catch (e: Exception) {
                progressBarManager().hide()
                reportError(e)
                // A cancellation, for example when the fragment is destroyed mid-request, is still
                // reported but shows no dialog.
                if (e !is CancellationException) {
                    UiHelper.showMessageDialog(requireContext(), e.localizedMessage)
                }
            }
        }
    }

    companion object {
        /**
         * Matched exactly against the reply's ReturnCode string.
         */
        const val LOGIN_SUCCESS = "API3151"
    }
}
