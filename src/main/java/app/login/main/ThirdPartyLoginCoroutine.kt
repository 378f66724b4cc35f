/*
 * Logs in with a third-party token through a new LoginRepository, completing the login on one
 * return code and showing the server message on another. Unlike the Facebook and Line flows there
 * is no finally block, so loading is hidden only on the error code or when an exception other than
 * cancellation is caught.
 */
package app.login.main

import app.base.config.thirdparty.LoginCallback
import app.common.util.ext.reportError
import app.base.config.LoginType
import app.login.repository.LoginRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

fun thirdPartyLoginCoroutine(reportErrors: Boolean, presenter: LoginMainPresenter, token: String, request: LoginCallback) {
    presenter.scope.launch {
        try {
            val data = LoginRepository().loginWithThirdParty(token, request)
            // A null result or an unmatched code leaves loading as it is.
            if (data != null) {
                when (data.ReturnCode) {
                    "API3251" ->
                        presenter.afterLoginHelper.afterLogin(LoginType.ThirdParty, token, null, request)

                    "API3259" -> {
                        presenter.view.hideLoading()
                        presenter.view.showErrorMessage(data.Message ?: "")
                    }
                }
            }
        } catch (error: Throwable) {
            // A cancelled login leaves the screen alone; any other error hides loading and shows its message.
            if (error is CancellationException) throw error
            if (reportErrors) {
                error.reportError()
            }
            presenter.view.hideLoading()
            presenter.view.showErrorMessage(error.message ?: "")
        }
    }
}
