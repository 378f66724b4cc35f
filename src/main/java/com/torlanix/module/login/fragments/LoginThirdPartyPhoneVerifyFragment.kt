/*
 * Asks for a phone number during third-party login and checks it before moving on. onCreateView
 * builds a LoginInputController from a new disposable helper and a LoginPhoneConfig. It wraps the
 * input view in a PhoneNumberInputImpl and attaches it as the controller's view. The next-step
 * button hides the keyboard and requests a check. Only a number that passes the check reaches the
 * listener, which asks for confirmation and hands the number to the next-step dialog listener. The
 * keyboard is shown on resume and hidden on pause.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.torlanix.data.model.login.CountryProfile
import app.core.rx.CompositeDisposableHelper
import app.ui.helper.UiHelper
import app.shared.module.login.R
import app.shared.module.login.listener.CancelDialogOnClickListener
import app.shared.module.login.listener.NextStepDialogOnClickListener
import app.login.phone.LoginInputController
import app.login.phone.LoginPhoneConfig
import app.login.phone.PhoneNumberInputImpl
import app.login.phone.PhoneNumberInputMvpView
import app.login.phone.LoginInputController as PhoneNumberInputPresenter
import androidx.navigation.NavArgsLazy
import app.shared.navigation.args.login.LoginThirdPartyPhoneVerifyFragmentArgs

class LoginThirdPartyPhoneVerifyFragment : AbstractLoginFragment() {
    /**
     * Holds the same controller as inputController in onCreateView, typed under the import alias.
     */
    internal lateinit var mPhoneNumberInputPresenter: PhoneNumberInputPresenter
    /**
     * Wraps the phone number input view and is also used to show and hide the keyboard.
     */
    private lateinit var mPhoneNumberInputMvpView: PhoneNumberInputMvpView

    val args: LoginThirdPartyPhoneVerifyFragmentArgs by NavArgsLazy(LoginThirdPartyPhoneVerifyFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewGroup = inflater.inflate(R.layout.login_thirdparty_phonecheck_fragment, container, false)

        val phoneNumberInputView = viewGroup.findViewById<View>(R.id.id_thirdparty_login_phone_number_input)
        // A new helper is created on each onCreateView, so each view gets its own set of
        // disposables.
        val compositeDisposableHelper = CompositeDisposableHelper()
        val shopId = app.announcement.base.config.AppConfig.getShopId()
        val loginPhoneConfig = LoginPhoneConfig(shopId, viewGroup.context)

        val inputController = LoginInputController(compositeDisposableHelper, loginPhoneConfig)
        mPhoneNumberInputPresenter = inputController
        mPhoneNumberInputMvpView = PhoneNumberInputImpl(inputController, phoneNumberInputView)

        mPhoneNumberInputPresenter.attachView(mPhoneNumberInputMvpView)
        // The controller is switched to phone-verify mode before the checked-number listener is
        // registered.
        mPhoneNumberInputPresenter.setPhoneVerifyMode(true)
        mPhoneNumberInputPresenter.setOnPhoneNumberCheckedListener(object : LoginInputController.CountryPhoneInputListener {
            override fun onPhoneNumberChecked(countryProfile: CountryProfile, phoneNumber: String) {
                val context = activity
                // The tip text is null when the fragment has no activity.
                val str = context?.resources?.getString(R.string.login_thirdparty_next_tip)
                // Confirming hands the checked phone number to NextStepDialogOnClickListener;
                // cancelling goes to CancelDialogOnClickListener, both bound to this fragment.
                UiHelper.showConfirm(activity, "", str,
                                NextStepDialogOnClickListener(this@LoginThirdPartyPhoneVerifyFragment, phoneNumber),
                                CancelDialogOnClickListener(this@LoginThirdPartyPhoneVerifyFragment))
            }
        })

        viewGroup.findViewById<Button>(R.id.login_thirdparty_phoneverify_nextstep).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The keyboard is hidden before the check, so it is gone by the time the
                        // confirm dialog appears.
                        mPhoneNumberInputMvpView.hideKeyboard()
                        mPhoneNumberInputPresenter.checkPhoneNumber()
                    }
                }
        )
        return viewGroup
    }

    override fun onPause() {
        super.onPause()
        // Paired with showKeyboard in onResume, so the keyboard only stays up while the fragment
        // is resumed.
        mPhoneNumberInputMvpView.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        mPhoneNumberInputMvpView.showKeyboard()
    }
}
