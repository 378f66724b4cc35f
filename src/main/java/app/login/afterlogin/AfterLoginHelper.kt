package app.login.afterlogin

import androidx.fragment.app.FragmentActivity
import app.base.config.LoginType
import app.base.config.thirdparty.LoginCallback
import app.base.util.ui.AppUtils
import app.core.rx.CompositeDisposableHelper
import app.login.di.DaggerLoginComponent

/**
 * What every login does once the back end accepted it (the auth cookie is already saved by
 * AuthCookieInterceptor): keep the login type and version, tell the app, and go to the main route.
 */
class AfterLoginHelper(
    private val activity: FragmentActivity?,
    private val loginAppId: Int,
    private val compositeDisposableHelper: CompositeDisposableHelper,
) {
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
