package app.shared.module.login.listener

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.common.util.ext.applyTransformerChecked
import app.common.util.ext.toObserver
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
            args.countryCode, args.countryProfileId, args.loginAccount,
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

/**
 * The member confirmed the phone of a new shop account: the code is sent
 * (CreateThirdpartyMemberRegisterRequest) and the SMS code step opens for the account's token.
 */
class NextStepDialogOnClickListener(
    private val fragment: com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment,
    private val phoneNumber: String,
) : android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        dialog.dismiss()
        val controller = fragment.mPhoneNumberInputPresenter
        val token = fragment.args.thirdPartyAuthToken
        val activity = fragment.activity ?: return
        fragment.mCompositeDisposableHelper.add(
            com.torlanix.retrofit.TorlaNixApiClient.instance.loginApiService.createThirdpartyMemberRegisterRequest(
                token, controller.countryCode, controller.countryProfileId, phoneNumber, app.announcement.base.config.AppConfig.getShopId()
            ).applyTransformerChecked().subscribeWith(toObserver { result ->
                if (result.ReturnCode == CODE_SENT) {
                    val route = app.announcement.router.member.login.PhoneVerifyRoutes.phoneVerifyRoute(
                        controller.countryCode, controller.countryProfileId, phoneNumber,
                        app.login.checksum.page.LoginPageType.Register.value, false, false, token, false
                    )
                    fragment.prepareRoute(route)
                    route.navigate(activity, null)
                } else {
                    app.ui.helper.UiHelper.showMessageDialog(activity, result.Message)
                }
            })
        )
    }

    companion object {
        /** The code is on its way to the phone. */
        const val CODE_SENT = "API3231"
    }
}

/** The member wants to change the number: the dialog closes. */
class CancelDialogOnClickListener(private val fragment: com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment) :
    android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) = dialog.dismiss()
}
