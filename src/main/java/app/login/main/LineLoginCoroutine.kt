/*
 * Checks a Line token's member login status, completing the login on one return code and showing
 * the server's message on another. The finally block hides loading in every case.
 */
package app.login.main

import app.base.config.thirdparty.LoginCallback
import app.common.util.ext.reportError
import app.base.config.LoginType
import kotlinx.coroutines.launch

fun lineLoginCoroutine(reportErrors: Boolean, presenter: LoginMainPresenter, token: String, request: LoginCallback) {
    presenter.scope.launch {
        try {
            val result = presenter.repo.getLineMemberLoginStatus(presenter.repo.shopId, token)
            // Any other code does nothing further.
            when (result.returnCode) {
                "API3340" -> {
                    presenter.view.hideLoading()
                    // If the message is null, loading is hidden but no error is shown.
                    result.message?.let { msg ->
                        presenter.view.showErrorMessage(msg)
                    }
                }
                "API3341" -> presenter.afterLoginHelper.afterLogin(LoginType.LineLogin, token, null, request)
            }
        } catch (error: Throwable) {
            if (reportErrors) {
                error.reportError()
            }
        } finally {
            presenter.view.hideLoading()
        }
    }
}
