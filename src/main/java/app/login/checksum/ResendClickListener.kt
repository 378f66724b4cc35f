/*
 * Handles the resend button. It first hides the keyboard over the checksum field, then flags the
 * resend start, shows loading and starts the countdown before it requests a new code in the
 * presenter's scope.
 */
package app.login.checksum

import android.view.View
import app.common.util.ext.reportError
import app.ui.helper.UiHelper
import com.torlanix.module.login.checksum.LoginChecksumFragment
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

internal class ResendClickListener(private val fragment: LoginChecksumFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        UiHelper.hideKeyboard(
            fragment.hostActivity,
            fragment.mEtChecksum
        )
        val presenter = fragment.presenter
        presenter.view.onResendStart()
        presenter.view.showLoading()
        // The countdown starts before the request returns, so it keeps running even if the resend
        // later fails.
        presenter.view.startResendCountdown()
        presenter.scope.launch {
            try {
                val code = presenter.repo.resendVerifyCode(presenter.loginMode.name)
                if (code != null) {
                    presenter.handleResendResult(code)
                }
            } catch (t: Throwable) {
                // Rethrowing cancellation lets the scope stop the job, while any other error is
                // reported and the loading indicator is still hidden in finally.
                if (t is CancellationException) throw t
                reportError(t)
            } finally {
                presenter.view.hideLoading()
            }
        }
    }
}
