/*
 * Checks a Facebook token's member login status and then either completes the login or shows the
 * returned error message. Loading is hidden whatever the outcome, because the finally block runs
 * after success, after an unmatched code and after a failure.
 */
package app.login.main

import app.base.config.thirdparty.LoginCallback
import app.common.util.ext.reportError
import app.base.config.LoginType
import kotlinx.coroutines.launch

fun facebookLoginCoroutine(reportErrors: Boolean, presenter: LoginMainPresenter, token: String, request: LoginCallback) {
    presenter.scope.launch {
        try {
            val data = presenter.repo.getFacebookMemberLoginStatus(presenter.repo.shopId, token)

            // A null response matches no branch.
            when (data?.returnCode) {
                "API3141" -> presenter.afterLoginHelper.afterLogin(LoginType.FacebookLogin, token, null, request)

                "API3149" -> {
                    presenter.view.hideLoading()
                    presenter.view.showErrorMessage(data!!.message ?: "")
                }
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
