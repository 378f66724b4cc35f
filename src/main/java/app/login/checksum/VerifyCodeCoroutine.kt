package app.login.checksum

import app.extension.reportError
import app.login.LoginCallback
import java.util.concurrent.CancellationException

internal class VerifyCodeCoroutine(
    private val reportErrors: Boolean,
    private val presenter: LoginChecksumPresenter,
    private val checksumCode: String,
    private val phone: String,
    private val verifyCallback: LoginCallback
) {
    // Confirms the checksum code through the flow matching the current login mode.
    suspend fun verifyCode() {
        try {
            // Each mode confirms through its own repository call and result handler; any other
            // mode sends nothing.
            when (presenter.loginMode) {
                LoginMode.MODE_NORMAL -> presenter.handleLoginError(
                    presenter.repo.confirmNormalVerifyCode(checksumCode)
                )
                LoginMode.MODE_FACEBOOK -> presenter.handleFacebookResult(
                    presenter.repo.confirmFacebookVerifyCode(checksumCode, phone, verifyCallback),
                    verifyCallback
                )
                LoginMode.MODE_LINE -> {
                    presenter.handleLineConfirmResult(
                        presenter.repo.confirmLineVerifyCode(checksumCode, verifyCallback),
                        verifyCallback
                    )
                }
                LoginMode.MODE_THIRD_PARTY -> presenter.handleThirdPartyResult(
                    presenter.repo.confirmThirdPartyVerifyCode(checksumCode, verifyCallback),
                    verifyCallback
                )
                else -> {}
            }
        } catch (t: Throwable) {
            // Failures are reported only when reportErrors is set, and they are never rethrown.
            if (reportErrors) reportError(t)
            CancellationException()
        } finally {
            // Loading is hidden on every path, including caught failures and unhandled modes.
            presenter.view.hideLoading()
        }
    }
}
