package app.login.socialsignin.register

import app.login.R
import app.login.phone.LoginInputController
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment

/**
 * Shows the "next" tip through the fragment when a country and phone number are submitted.
 */
internal class NextTipCallback(private val fragment: SocialSignInRegisterFragment) :
    LoginInputController.CountryPhoneInputListener {
    /**
     * The submitted country and number are ignored. Any submit only shows the next-step tip as an
     * alert through the fragment.
     */
    override fun onCountryPhoneSubmit(countryProfile: CountryProfile, phoneNumber: String) {
        val message = fragment.getString(R.string.login_fb_next_tip)
        SocialSignInRegisterFragment.showAlert(fragment, message)
    }
}
