package app.login.afterlogin

import androidx.fragment.app.FragmentActivity
import app.base.config.LoginType
import app.base.config.thirdparty.LoginCallback
import app.base.util.ui.AppUtils
import app.core.rx.CompositeDisposableHelper
import app.login.di.DaggerLoginComponent
import app.login.source.LoginSource

/**
 * What every login does once the back end accepted it (the auth cookie is already saved by
 * AuthCookieInterceptor): keep the login type and version, tell the app, and go to the main route.
 */
class AfterLoginHelper(
    private val activity: FragmentActivity?,
    private val loginAppId: Int,
    private val compositeDisposableHelper: CompositeDisposableHelper,
) {
    /** The login being finished registers a new member. */
    var isRegister = false
    val isNewLogin: Boolean? get() = isRegister

    /** A confirmed SMS code (or its last dialog) finishes the login it belongs to. */
    fun handleLogin(source: LoginSource, callback: LoginCallback?) =
        afterLogin(source.loginType, "", null, callback ?: LoginCallback(activity))

    fun onLoginFinished(source: LoginSource, callback: LoginCallback?) = handleLogin(source, callback)

    fun afterLogin(loginType: LoginType, token: String, featureToggle: String?, callback: LoginCallback) {
        val loginManager = (AppUtils.getLoginComponent() as? DaggerLoginComponent)?.loginManager ?: return
        loginManager.saveLastLoginVersion()
        loginManager.notifyLoggedIn()
        activity?.let {
            loginManager.openMainRoute(it)
            it.finish()
        }
    }
}
