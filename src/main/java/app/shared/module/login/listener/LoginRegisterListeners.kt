package app.shared.module.login.listener

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.shared.base.widget.input.PasswordClickListener
import com.torlanix.module.login.fragments.LoginRegisterFragment

/** The password field's eye: nothing more to do after it switches the field. */
object CustomInputTextLayoutListener : PasswordClickListener.Callback {
    override fun onToggled(visible: Boolean) = Unit
}

/** The finish button sends the password the member set. */
class NextStepClickListener(private val fragment: LoginRegisterFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val args = fragment.args
        fragment.mLoginRegisterPresenter.finish(
            args.couponComponent, args.countryProfileId, args.loginAccount,
            fragment.mEtInputPassword.text?.toString() ?: "", args.isRegister, fragment.optInChecked
        )
    }
}

/** Shows the finish button once a password is typed, the disabled one while it is empty. */
class PasswordTextWatcher(private val fragment: LoginRegisterFragment) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.mBtnFinishRegister.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        fragment.mBtnDisable.visibility = if (s.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun afterTextChanged(s: Editable?) = Unit
}
