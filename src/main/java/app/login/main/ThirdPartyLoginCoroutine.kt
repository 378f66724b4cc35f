package app.login.main

import app.base.config.thirdparty.LoginCallback
import app.common.util.ext.reportError
import app.base.config.LoginType
import app.login.repository.LoginRepository
import kotlinx.coroutines.launch

fun thirdPartyLoginCoroutine(reportErrors: Boolean, presenter: LoginMainPresenter, token: String, request: LoginCallback) {
    presenter.scope.launch {
        try {
            val data = LoginRepository().loginWithThirdParty(token, request)
            // A null response, or any code other than the two below, leaves the view unchanged.
            if (data != null) {
                when ((data.ReturnCode)) {
                    "API3251" ->
                        presenter.afterLoginHelper.afterLogin(LoginType.ThirdParty, token, null, request)

                    "API3259" -> {
                        presenter.view.hideLoading()
                        presenter.view.showErrorMessage(data.Message ?: "")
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
