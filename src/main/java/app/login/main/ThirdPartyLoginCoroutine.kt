package app.login.main

import app.announcement.data.login.LoginCallback
import app.base.util.error.reportError
import app.login.type.LoginType
import kotlinx.coroutines.launch

fun thirdPartyLoginCoroutine(reportErrors: Boolean, presenter: LoginMainPresenter, token: String, request: LoginCallback) {
    presenter.scope.launch {
        try {
            val data = presenter.mainController.thirdPartyLogin(token, request)
            // A null response, or any code other than the two below, leaves the view unchanged.
            if (data != null) {
                when ((data.ReturnCode)) {
                    "API3251" ->
                        presenter.afterLoginHelper.afterLogin(LoginType.ThirdParty, request)

                    "API3259" -> {
                        presenter.view.hideLoading()
                        presenter.view.showErrorMessage(data.Message)
                    }
                }
            }
        } catch (error: Throwable) {
            // There is no finally here, so a thrown error does not hide loading.
            if (reportErrors) {
                error.reportError()
            }
        }
    }
}
