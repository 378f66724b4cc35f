/*
 * Hides the login view's loading indicator when the RxJava action runs.
 */
package app.login.main

import io.reactivex.functions.Action

internal class HideLoadingAction(private val presenter: LoginMainPresenter) : Action {
    override fun run() {
        presenter.view.hideLoading()
    }

}
