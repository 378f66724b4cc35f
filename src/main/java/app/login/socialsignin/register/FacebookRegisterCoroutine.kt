/*
 * Runs one Facebook registration call through the view model's repository and passes the returned
 * code to SocialSignInRegisterViewModel.applyRegisterResult, which turns it into LiveData updates.
 */
package app.login.socialsignin.register

import app.common.util.ext.reportError as reportException
import java.util.concurrent.CancellationException

internal class FacebookRegisterCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: SocialSignInRegisterViewModel,
    private val facebookId: String,
    private val memberType: Int,
    private val memberEmail: String,
) {
    suspend fun execute() {
        try {
            val loginReturnCode = viewModel.repo.createFacebookRegisterRequest(
                facebookId, memberType, memberEmail
            )
            SocialSignInRegisterViewModel.applyRegisterResult(viewModel, loginReturnCode)
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine still stops; any other failure is
            // swallowed and only reported when reportErrors is true.
            if (throwable is CancellationException) throw throwable
            if (reportErrors) {
                reportException(throwable)
            }
        } finally {
            // Runs on success, failure and cancellation, so the loading flag is cleared in every
            // case.
            viewModel.loadingState.value = false
        }
    }
}
