/*
 * Runs one checksum confirmation as a suspend call and holds all its inputs as constructor state.
 * verifyCode picks the repo method from the presenter's login mode and passes the result to the
 * matching presenter handler. The Facebook mode also passes the phone number, and each non-Normal
 * mode passes verifyCallback to both the repo and the handler. Loading is hidden whatever the
 * outcome.
 */
package app.login.checksum

import app.base.config.thirdparty.LoginCallback
import app.common.util.ext.reportError
import app.login.checksum.LoginResultPresenter as LoginChecksumPresenter
import app.login.checksum.mode.LoginMode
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
            // Modes other than the four listed do nothing, but they still reach finally and hide
            // the loading indicator.
            when (presenter.loginMode) {
                LoginMode.Normal -> presenter.handleLoginError(
                    presenter.repo.confirmNormalVerifyCode(checksumCode)
                )
                LoginMode.Facebook -> presenter.handleFacebookResult(
                    presenter.repo.confirmFacebookVerifyCode(checksumCode, phone, verifyCallback),
                    verifyCallback
                )
                LoginMode.Line -> {
                    presenter.handleLineConfirmResult(
                        presenter.repo.confirmLineVerifyCode(checksumCode, verifyCallback),
                        verifyCallback
                    )
                }
                LoginMode.ThirdParty -> presenter.handleThirdPartyResult(
                    presenter.repo.confirmThirdPartyVerifyCode(checksumCode, verifyCallback),
                    verifyCallback
                )
                else -> {}
            }
        } catch (t: Throwable) {
            // Failures are reported only when reportErrors is set; apart from cancellation they are never rethrown.
            if (t is CancellationException) throw t
            // When reportErrors is false, a failure is dropped without any trace.
            if (reportErrors) reportError(t)
        } finally {
            presenter.view.hideLoading()
        }
    }
}
