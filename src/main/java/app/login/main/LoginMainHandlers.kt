package app.login.main

import app.announcement.global.state.LoginFlags
import app.common.util.ext.applyTransformerChecked
import app.login.checksum.page.LoginPageType
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.RegistrationSettingToggle
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/** Reset-password request accepted: the SMS code is on its way. */
internal const val RESET_PASSWORD_REQUEST_SENT = "API3011"

/** The shop's registration toggle decides whether the register hint is shown. */
internal class RegistrationSettingHandler(private val presenter: LoginMainPresenter) : Function1<RegistrationSettingToggle, Unit> {
    override fun invoke(t: RegistrationSettingToggle) {
        presenter.view.setRegistrationToggle(t.isEnabled)
    }
}

/** With the reCAPTCHA token, asks whether the phone is a registered member (GetNineYiMemberRegisterStatus). */
internal class MemberRegisterTokenMapper(
    private val repo: LoginRepo,
    private val countryCode: String,
    private val countryProfileId: String,
    private val cellPhone: String,
) : Function<String, Publisher<LoginReturnCode>> {
    override fun apply(token: String): Publisher<LoginReturnCode> =
        TorlaNixApiClient.getTorlaNixMemberRegisterStatus(repo.shopId, countryCode, countryProfileId, cellPhone, token)
            .applyTransformerChecked()
}

/** With the reCAPTCHA token, asks for a password reset of the phone (CreateNineYiMemberResetPasswordRequest). */
internal class ResetPasswordTokenMapper(
    private val repo: LoginRepo,
    private val countryCode: String,
    private val countryProfileId: Int,
    private val cellPhone: String,
) : Function<String, Publisher<LoginReturnCode>> {
    override fun apply(token: String): Publisher<LoginReturnCode> =
        TorlaNixApiClient.createTorlaNixMemberResetPasswordRequest(countryCode, countryProfileId, cellPhone, repo.shopId, token)
            .applyTransformerChecked()
}

internal class ResetPasswordHideLoadingAction(private val presenter: LoginMainPresenter) : Action {
    override fun run() {
        presenter.view.hideLoading()
    }
}

/** A sent reset code opens the verify page in reset mode; any other reply is shown as a message. */
internal class ResetPasswordHandler(
    private val presenter: LoginMainPresenter,
    private val countryCode: String,
    private val countryProfileId: Int,
    private val cellPhone: String,
) : Function1<LoginReturnCode, Unit> {
    override fun invoke(t: LoginReturnCode) {
        if (t.ReturnCode == RESET_PASSWORD_REQUEST_SENT) {
            LoginFlags.isRegisterFlow = false
            presenter.view.showRegisterPage(countryCode, countryProfileId, cellPhone, LoginPageType.ResetPassword, true, false, "", false)
        } else {
            presenter.view.showErrorMessage(t.Message ?: "")
        }
    }
}

/**
 * The Facebook and LINE buttons per the remote config: Facebook shows with the agreement, LINE
 * fetches its channel, and registering is offered unless both are on.
 */
internal fun LoginMainPresenter.setButtonsVisibility() = buttonsVisibilityCoroutine(true, this)
