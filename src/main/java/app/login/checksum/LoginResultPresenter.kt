package app.login.checksum

import com.torlanix.data.model.login.LoginLineConfirmCodeResult
import com.torlanix.data.model.login.LoginReturnCode
import app.login.source.LoginSource
import app.base.config.LoginType
import app.base.config.thirdparty.LoginCallback
import app.common.util.ext.reportError
import app.core.preference.LoginPreference
import app.login.afterlogin.AfterLoginHelper
import app.login.manager.LoginMainManager
import app.login.checksum.mode.LoginMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginResultPresenter(
    val view: LoginView,
    internal val repo: ChecksumRepository,
    private var afterLoginHelper: AfterLoginHelper,
    private val loginMainManager: LoginMainManager,
    loginType: LoginType,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) {

    /**
     * These three values are read from repo once, when the presenter is built, so later changes to
     * repo do not show up in them.
     */
    val sourceName: String = repo.countryCode
    val sourceType: Int = repo.appType
    val sourceUrl: String = repo.cellPhone

    /**
     * Every coroutine this presenter launches runs in scope under this one Job, so cancelling job
     * cancels all pending verifications and resends together; with the default Dispatchers.Main
     * they start on the main thread, where the view calls are made.
     */
    val job = Job()
    val scope = CoroutineScope(dispatcher + job)

    /**
     * The chosen mode's name is what resend passes to the repository; Normal and Torlanix share
     * LoginMode.Normal.
     */
    internal val loginMode = when (loginType) {
        LoginType.ThirdParty -> LoginMode.ThirdParty
        LoginType.Facebook -> LoginMode.Facebook
        LoginType.Normal, LoginType.Torlanix -> LoginMode.Normal
        LoginType.Line -> LoginMode.Line
        else -> {
            // Any other LoginType calls the view during construction, before the later members are
            // set, and then falls back to Normal.
            view.showVerification()
            LoginMode.Normal
        }
    }

    /** Confirms the code the member typed, by the confirm call of the login mode. */
    fun sendChecksumCode(code: String) {
        // The loading state shown here is left for the result handlers to clear, by hideLoading or
        // dismissLoading.
        view.showLoading()
        // Uses the token stored in repo and a LoginCallback built with null, unlike callers of
        // verifyCode that pass their own callback.
        verifyCode(code, repo.thirdPartyToken, LoginCallback(null))
    }

    /** Confirms the code with the sign-in's token and the device's login callback. */
    fun verifyCode(code: String, token: String, callback: LoginCallback) {
        // Each call launches a new coroutine, so two quick calls start two verifications; nothing
        // here merges or cancels an earlier one.
        scope.launch { VerifyCodeCoroutine(true, this@LoginResultPresenter, code, token, callback).verifyCode() }
    }

    /** Sends the code again by SMS. */
    fun resendSms() = resend(true)

    /** Sends the code again by a voice call. */
    fun requestDialVerify() = resend(false)

    /**
     * bySms picks both the repository call and, through handleResendResult, which overtime message
     * is shown.
     */
    private fun resend(bySms: Boolean) {
        scope.launch {
            try {
                // If either call throws, the error is only reported and handleResendResult is
                // skipped, so the view gets no countdown or error update.
                val result = if (bySms) repo.resendVerifyCode(loginMode.name) else repo.resendVerifyCodeUseVoice(loginMode.name)
                handleResendResult(result, bySms)
            } catch (t: Throwable) {
                reportError(t)
            }
        }
    }

    /** What a resend by SMS (or by a call) answered. */
    fun handleResendResult(result: LoginReturnCode?, bySms: Boolean = true) {
        // A null result has a null ReturnCode, matches neither constant and goes to the else
        // branch, which stops the countdown and shows an empty error message.
        when (result?.ReturnCode) {
            // On this code the view is left as it is, so any running resend countdown continues.
            VERIFY_CODE_SENT -> Unit
            VERIFY_CODE_OVERTIMES -> if (bySms) view.showSmsOvertimes() else view.showDialOvertimes()
            else -> {
                view.stopResendCountdown()
                view.updateOvertimeState()
                view.showErrorDialog(result?.Message ?: "")
            }
        }
    }

    companion object {
        /** A resend was sent; the phone has had as many codes as it may today. */
        const val VERIFY_CODE_SENT = "API3071"
        /**
         * Both constants are compared only against ReturnCode in handleResendResult.
         */
        const val VERIFY_CODE_OVERTIMES = "API3072"
    }

    /**
     * Codes not listed here, and API3051 through its early return, make no view call, so a loading
     * indicator shown earlier stays up.
     */
    fun handleLoginFailure(returnCode: LoginReturnCode) {
        when (returnCode.ReturnCode) {
            "API3051" -> {
                return
            }
            "API3052" -> {
                view.onLoginRejected()
                view.hideLoading()
            }
            "API3053" -> {
                view.hideLoading()
                view.clearInput()
                view.showWarning(returnCode.Message)
            }
            "API3155", "API3059" -> {
                view.hideLoading()
                view.clearInput()
                // API3155 and API3059 share this branch: loading is hidden and the input cleared
                // before the error is shown.
                view.showError(returnCode.Message)
            }
        }
    }

    /**
     * Same codes as handleLoginFailure except API3155, but here the message is shown before
     * loading is hidden and the input cleared.
     */
    fun handleLogoutFailure(returnCode: LoginReturnCode) {
        when (returnCode.ReturnCode) {
            "API3051" -> {
                return
            }
            "API3052" -> {
                view.onLogoutRejected()
                view.hideLoading()
            }
            "API3053" -> {
                view.showWarning(returnCode.Message)
                view.hideLoading()
                view.clearInput()
            }
            "API3059" -> {
                view.showError(returnCode.Message)
                view.hideLoading()
                view.clearInput()
            }
        }
    }

    /**
     * A null code or an unlisted code does nothing, and no branch here hides loading.
     */
    fun handleLoginError(code: LoginReturnCode?) {
        when (code?.ReturnCode) {
            "API3061" -> {
                view.showAccountNotFound()
            }
            "API3062" -> {
                // code.Message needs no safe call because matching a non-null string proves code
                // is not null.
                view.showVerifyFailed(code.Message)
            }
            "API3063" -> {
                view.showWarning(code.Message)
            }
            "API3064" -> {
                view.showRegisterRequired(code.Message)
            }
            "API3155" -> {
                view.showError(code.Message)
            }
            "API3069" -> {
                view.showError(code.Message)
            }
        }
    }

    /**
     * A success code dismisses loading, sets the new-login preference only when isNewLogin is
     * exactly true (null or false skip it), then hands the sign-in to afterLoginHelper with the
     * matching LoginSource.
     */
    fun handleFacebookResult(code: LoginReturnCode?, callback: LoginCallback) {
        when (code?.ReturnCode) {
            "API3121" -> {
                view.dismissLoading()
                if (afterLoginHelper.isNewLogin == true) {
                    // A new LoginPreference is built at each use; nothing here keeps one.
                    LoginPreference().setNewLogin(true)
                }
                afterLoginHelper.handleLogin(LoginSource.FacebookRegist, callback)
            }
            "API3122" -> {
                view.showVerifyFailed(code.Message)
            }
            "API3123" -> {
                view.showVerification()
            }
            "API3124" -> {
                view.showResetPassword(code.Message)
            }
            "API3129" -> {
                view.showError(code.Message)
            }
        }
    }

    /**
     * Follows the same steps as handleFacebookResult, with its own codes and
     * LoginSource.ThirdParty.
     */
    fun handleThirdPartyResult(code: LoginReturnCode?, callback: LoginCallback) {
        when (code?.ReturnCode) {
            "API3221" -> {
                view.dismissLoading()
                if (afterLoginHelper.isNewLogin == true) {
                    LoginPreference().setNewLogin(true)
                }
                afterLoginHelper.handleLogin(LoginSource.ThirdParty, callback)
            }
            "API3222" -> view.showVerifyFailed(code.Message)
            "API3223" -> view.showVerification()
            "API3224" -> view.showResetPassword(code.Message)
            "API3229" -> view.showError(code.Message)
        }
    }

    /**
     * Line results carry lower-case returnCode and message fields, unlike LoginReturnCode.
     */
    fun handleLineConfirmResult(result: LoginLineConfirmCodeResult?, callback: LoginCallback) {
        when (result?.returnCode) {
            "API3343" -> {
                view.dismissLoading()
                if (afterLoginHelper.isNewLogin == true) {
                    LoginPreference().setNewLogin(true)
                }
                when {
                    // isSync is tested first, so when both flags are true only the sync dialog
                    // shows; when data is null both tests fail and the login goes straight to
                    // afterLoginHelper.
                    result.data?.isSync == true -> view.showSyncDialog(LoginSource.LineRegist, callback)
                    result.data?.isRunOut == true -> view.showRunOutDialog(LoginSource.LineRegist, callback)
                    else -> afterLoginHelper.handleLogin(LoginSource.LineRegist, callback)
                }
            }
            "API3344" -> {
                // Without a message the login continues directly
                result.message?.let {
                    // With a message, the view gets the same source and callback, so the login can
                    // go on from the dialog.
                    view.showLineMessage(it, LoginSource.LineRegist, callback)
                } ?: run {
                    afterLoginHelper.handleLogin(LoginSource.LineRegist, callback)
                }
            }
            "API3342", "API3329" -> {
                view.showError(result.message)
            }
            "API3322" -> {
                // The same verification screen the constructor shows for an unmapped LoginType.
                view.showVerification()
            }
            "API3323" -> {
                view.showVerifyFailed(result.message)
            }
            "API3324" -> {
                view.showResetPassword(result.message)
            }
        }
    }
}
