package app.login.main

import app.base.util.error.reportError
import kotlinx.coroutines.launch

internal fun lineLoginInfoCoroutine(reportErrors: Boolean, presenter: LoginMainPresenter) {
    presenter.scope.launch {
        try {
            presenter.mainController.lineLoginInfo().let {

                // A missing data object or channel id becomes an empty string.
                it.data?.loginChannelId ?: ""
            }.let {
                presenter.view.showMessage(it)
            }
        } catch (error: Throwable) {
            if (reportErrors) {
                error.reportError()
            }
        }
    }
}
