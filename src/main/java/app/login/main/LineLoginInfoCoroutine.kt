/*
 * Fetches the Line channel id in the presenter's scope and passes it straight to the view's
 * showMessage; failures are reported only when reportErrors is set.
 */
package app.login.main

import app.common.util.ext.reportError
import kotlinx.coroutines.launch

internal fun lineLoginInfoCoroutine(reportErrors: Boolean, presenter: LoginMainPresenter) {
    presenter.scope.launch {
        try {
            presenter.repo.getLineChannelId().let {

                it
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
