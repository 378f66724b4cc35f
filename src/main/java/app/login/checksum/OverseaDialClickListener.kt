/*
 * Asks the user to confirm a voice-call resend of the verification code, then starts it. The
 * dialog title embeds the repo's country code and phone number through two nested format strings.
 * Confirming dismisses the dialog, marks the resend as started, shows loading and launches the
 * request in the presenter's scope. Cancelling only dismisses the dialog, through
 * DismissClickListener.
 */
package app.login.checksum

import android.content.DialogInterface
import android.view.View
import app.common.util.ext.reportError
import app.login.LoginStrings
import app.ui.helper.UiHelper
import com.torlanix.module.login.checksum.LoginChecksumFragment
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

internal class OverseaDialClickListener(private val fragment: LoginChecksumFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        UiHelper.showConfirmDialog(
            fragment.hostActivity,
            String.format(
                fragment.getString(LoginStrings.login_checksum_oversea_dial_dialog_title),
                String.format(
                    fragment.getString(LoginStrings.login_phone_number_with_country_code_format),
                    fragment.presenter.repo.countryCode,
                    fragment.presenter.repo.cellPhone
                )
            ),
            fragment.getString(LoginStrings.login_checksum_oversea_dial_dialog_subtitle),
            DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // Unlike ResendClickListener, this path neither hides the keyboard nor starts the
                // resend countdown.
                val presenter = fragment.presenter
                presenter.view.onResendStart()
                presenter.view.showLoading()
                presenter.scope.launch {
                    try {
                        val code = presenter.repo.resendVerifyCodeUseVoice(presenter.loginMode.name)
                        if (code != null) {
                            presenter.handleResendResult(code, false)
                        }
                    } catch (t: Throwable) {
                        // Cancellation is rethrown so that scope cancellation can propagate, while
                        // any other failure is only reported and never shown through the
                        // presenter.
                        if (t is CancellationException) throw t
                        reportError(t)
                    } finally {
                        // This runs on success, on a reported failure and on cancellation alike,
                        // so the loading indicator is always cleared.
                        presenter.view.hideLoading()
                    }
                }
            },
            DismissClickListener
        )
    }
}
