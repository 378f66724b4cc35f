package app.login.main

import app.announcement.data.login.LoginCallback
import app.base.util.error.reportError
import app.login.type.LoginType
import kotlinx.coroutines.launch

fun facebookLoginCoroutine(reportErrors: Boolean, presenter: LoginMainPresenter, token: String, request: LoginCallback) {
    presenter.scope.launch {
        try {
            val data = presenter.mainController.facebookLogin(token, request)

            // Codes other than the two handled ones are ignored, and a null response falls through
            // with no message.
            when (data?.ReturnCode) {
                "API3141" -> presenter.afterLoginHelper.afterLogin(LoginType.FacebookLogin, request)

                "API3149" -> {
                    presenter.view.hideLoading()
                    presenter.view.showErrorMessage(data!!.Message)
                }
            }
        } catch (error: Throwable) {
            if (reportErrors) {
                error.reportError()
            }
        } finally {
            // Runs on every path, including thrown errors, so loading is always cleared.
            presenter.view.hideLoading()
        }
    }
}
