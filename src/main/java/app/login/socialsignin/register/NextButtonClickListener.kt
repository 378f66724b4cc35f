/*
 * Next button handler that clears the phone number input view's errors first, then asks the
 * fragment's presenter to send a verification code.
 */
package app.login.socialsignin.register

import android.view.View
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment

internal class NextButtonClickListener(private val fragment: SocialSignInRegisterFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.mPhoneNumberInputMvpView.clearErrors()
        SocialSignInRegisterFragment.getPhoneNumberInputPresenter(fragment)
            .sendVerificationCode()
    }
}
