/*
 * Drives the set-password step. start shows the opt-in box when it is enabled. finish checks the
 * password, then calls the repository's register or reset on a main-thread coroutine scope. It
 * hides the progress, then either runs the after-login flow or shows the error. onDestroy cancels
 * that scope and ends any call still running.
 */
package app.shared.module.login.presenter.impl

import androidx.fragment.app.FragmentActivity
import app.announcement.global.state.LoginFlags
import app.base.config.LoginType
import app.base.config.thirdparty.LoginCallback
import app.common.util.ext.reportError
import app.core.rx.CompositeDisposableHelper
import app.login.afterlogin.AfterLoginHelper
import app.login.repository.LoginRepository
import app.passwordcheck.isValidPassword
import app.shared.module.login.presenter.LoginRegisterPresenter
import app.shared.module.login.view.LoginRegisterView
import app.ui.helper.UiHelper
import com.torlanix.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A valid password (PasswordValidator: 6-20 letters and digits) finishes the register
 * (FinishNineYiMemberRegister) or the reset (FinishNineYiMemberResetPassword); the member is then
 * logged in. Any other reply is shown.
 */
class LoginRegisterPresenterImpl(
    private val activity: FragmentActivity?,
    private val shopId: Int,
    private val versionName: String,
    private val view: LoginRegisterView,
    private val compositeDisposableHelper: CompositeDisposableHelper,
    private val repository: LoginRepository,
) : LoginRegisterPresenter {
    /**
     * Main dispatcher plus one Job: the coroutines run on the UI thread, so the view calls inside
     * them need no thread switch, and a single cancel stops them all.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    override fun start() {
        if (LoginFlags.optInEnabled) view.showOptIn(UiHelper.isOptInChecked(LoginFlags.registerSetting))
    }

    override fun finish(countryCode: String, countryProfileId: Int, cellPhone: String, password: String, isRegister: Boolean, isOptIn: Boolean) {
        // An invalid password stops here, with no progress shown and no request sent. With a null
        // activity, the error message is empty.
        if (!isValidPassword(password)) {
            view.showPasswordError(activity?.getString(R.string.login_password_rule) ?: "")
            return
        }
        view.showProgress()
        scope.launch {
            try {
                val result = if (isRegister) {
                    repository.finishRegister(countryCode, countryProfileId, cellPhone, password, versionName, isOptIn)
                } else {
                    repository.finishResetPassword(countryCode, countryProfileId, cellPhone, password, versionName)
                }
                view.hideProgress()
                // A null result counts as a failure and shows an empty error message. Only the
                // FINISHED code leads to the login.
                if (result?.ReturnCode == FINISHED) {
                    AfterLoginHelper(activity, shopId, compositeDisposableHelper).also { it.isRegister = isRegister }
                        .afterLogin(LoginType.Torlanix, "", null, LoginCallback(activity))
                } else {
                    view.showErrorDialog(result?.Message ?: "")
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so onDestroy's cancel ends the coroutine quietly
                // instead of being reported and shown as an error dialog.
                throw e
            } catch (t: Throwable) {
                view.hideProgress()
                reportError(t)
                view.showErrorDialog(t.message ?: "")
            }
        }
    }

    override fun onDestroy() {
        scope.cancel()
    }

    companion object {
        /** The register or reset is done and the member logged in. */
        const val FINISHED = "API3041"
    }
}
