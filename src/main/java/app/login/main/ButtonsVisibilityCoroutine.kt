/*
 * Loads the third-party login button flags and applies them to the login view inside the
 * presenter's scope. A failed fetch becomes both flags false, so the view is still updated, and an
 * enabled Line login also starts the Line channel lookup.
 */
package app.login.main

import app.common.util.ext.reportError
import com.torlanix.data.model.login.LoginButtonVisibilityData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

fun buttonsVisibilityCoroutine(reportErrors: Boolean, presenter: LoginMainPresenter) {
    presenter.scope.launch {
        try {
            flow { emit(presenter.repo.getButtonsVisibility()) }
                .catch {
                    // on failure, fall back to both third-party logins disabled
                    emit(LoginButtonVisibilityData(false, false))
                }
                .collect { data ->
                    presenter.view.setAgreementChecked(data.isEnableFaceBookLogin)

                    if (data.isEnableLineLogin) {
                        lineLoginInfoCoroutine(true, presenter)
                    } else {
                        presenter.view.showMessage("")
                    }
                    // Register stays enabled unless both logins are on: Facebook true and Line
                    // false gives isEnable false, so setRegisterEnabled(true).
                    val isEnable = data.isEnableFaceBookLogin && data.isEnableLineLogin
                    presenter.view.setRegisterEnabled(!isEnable)
                }
        } catch (error: Throwable) {
            if (reportErrors) {
                error.reportError()
            }
        }
    }
}
