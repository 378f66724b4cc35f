package app.login.checksum

import android.view.View
import app.extension.reportError
import app.ui.helper.UiHelper
import com.torlanix.module.login.checksum.LoginChecksumFragment
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

internal class ResendClickListener(private val fragment: LoginChecksumFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        UiHelper.trackResendClick(
            fragment.hostActivity,
            fragment.checksumInput
        )
        val presenter = fragment.presenter
        presenter.view.onResendStart()
        presenter.view.showLoading()
        // The countdown restarts before the request is sent, so it runs even if the resend fails.
        presenter.resendCountdown.timer.restart()
        presenter.scope.launch {
            try {
                val code = presenter.repo.resendCode(presenter.resendTarget)
                // A null result leaves nothing to apply, and the finally block still hides the
                // loading indicator.
                if (code != null) {
                    presenter.handleResendResult(code)
                }
            } catch (t: Throwable) {
                reportError(t)
                CancellationException()
            } finally {
                presenter.view.hideLoading()
            }
        }
    }
}
