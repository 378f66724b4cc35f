/*
 * Runs one LINE registration call through the view model's repository and maps the result's return
 * code onto the view model's LiveData. API3001, API3311 and API3315 become a SocialChecksum posted
 * to checksumState. API3312 posts the result message to errorMessage, while API3313 and API3319
 * post it to secondaryErrorMessage. API3314 sets showNextStep, and loadingState is set back to
 * false at the end whatever happened.
 */
package app.login.socialsignin.register

import app.common.util.ext.reportError as reportException
import java.util.concurrent.CancellationException

internal class LineRegisterCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: SocialSignInRegisterViewModel,
    private val lineId: String,
    private val memberType: Int,
    private val memberEmail: String,
) {
    suspend fun execute() {
        try {
            val loginReturnResult = viewModel.repo.createLineRegisterRequest(
                lineId, memberType, memberEmail
            )
            // A null return code or an unlisted code gives null, so the method returns without
            // posting anything; because let is inline, each return in this block leaves execute
            // itself and the finally block still runs.
            val socialLoginFacebook = (loginReturnResult.returnCode)?.let {
                when (it) {
                    "API3001" -> SocialChecksum(isOpenFlow = true)
                    "API3311" -> SocialChecksum(isOpenFlow = false)
                    "API3312" -> {
                        // When the message is null nothing is posted at all for this code.
                        val message = loginReturnResult.message ?: return
                        viewModel.errorMessage.value = message
                        return
                    }

                    "API3313" -> {
                        val message = loginReturnResult.message ?: return
                        viewModel.secondaryErrorMessage.value = message
                        return
                    }

                    "API3314" -> {
                        viewModel.showNextStep.value = true
                        return
                    }

                    "API3315" -> SocialChecksum(isSmsOutOfLimit = true)
                    "API3319" -> {
                        val message = loginReturnResult.message ?: return
                        viewModel.secondaryErrorMessage.value = message
                        return
                    }
                    else -> null
                }
            } ?: return
            viewModel.checksumState.value = socialLoginFacebook
        } catch (throwable: Throwable) {
            // Rethrowing cancellation lets the calling scope stop this job instead of treating it
            // as an ordinary failure.
            if (throwable is CancellationException) throw throwable
            if (reportErrors) {
                // Other failures are not rethrown. They are only reported when reportErrors is true.
                reportException(throwable)
            }
        } finally {
            viewModel.loadingState.value = false
        }
    }
}
