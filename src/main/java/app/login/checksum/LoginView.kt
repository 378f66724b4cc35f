/*
 * Declares what the SMS code screen must do: the resend countdown, loading, error dialogs, routes
 * back to login or register, and the coupon binding and login message dialogs that pass the
 * LoginSource and callback on. The methods with bodies map other names onto those, so an
 * implementer writes only the bodyless ones.
 */
package app.login.checksum

import app.base.config.thirdparty.LoginCallback
import app.login.source.LoginSource

/**
 * The SMS code step as LoginResultPresenter drives it (LoginChecksumFragment). The presenter's
 * other names below are answered by the screen's own dialogs and routes.
 */
interface LoginView {
    fun startResendCountdown()
    fun stopResendCountdown()
    /** A code is being sent again: its buttons wait. */
    fun onResendStart()
    fun showMessageAndBack(msg: String)
    fun showAccountError(msg: String)
    fun goToLoginMain()
    fun goToRegister()
    fun showDialOvertimes()
    fun showSmsOvertimes()
    fun updateOvertimeState()
    fun showErrorDialog(msg: String)
    fun showChecksumError(msg: String)
    fun showVerifyError(msg: String)
    fun showLoading()
    fun hideLoading()
    fun showCouponBindingSuccess(loginStatus: LoginSource, loginCallback: LoginCallback?)
    fun showCouponBindingEmpty(loginStatus: LoginSource, loginCallback: LoginCallback?)
    fun showLoginMessage(message: String, loginStatus: LoginSource, loginCallback: LoginCallback?)

    /**
     * Each default here forwards to one member above; a null message is passed on as "".
     */
    fun dismissLoading() = hideLoading()
    fun showVerification() = goToLoginMain()
    fun onLoginRejected() = goToLoginMain()
    fun onLogoutRejected() = goToLoginMain()
    /**
     * Has no default, so every implementer must supply it.
     */
    fun clearInput()
    fun showWarning(msg: String?) = showErrorDialog(msg ?: "")
    fun showError(msg: String?) = showErrorDialog(msg ?: "")
    /**
     * Shows the account error with an empty message.
     */
    fun showAccountNotFound() = showAccountError("")
    fun showVerifyFailed(msg: String?) = showChecksumError(msg ?: "")
    /**
     * The message is dropped: only the register route opens.
     */
    fun showRegisterRequired(msg: String?) = goToRegister()
    fun showResetPassword(msg: String?) = showMessageAndBack(msg ?: "")
    fun showSyncDialog(source: LoginSource, callback: LoginCallback?) = showCouponBindingSuccess(source, callback)
    fun showRunOutDialog(source: LoginSource, callback: LoginCallback?) = showCouponBindingEmpty(source, callback)
    fun showLineMessage(msg: String, source: LoginSource, callback: LoginCallback?) = showLoginMessage(msg, source, callback)
}
