package app.login.afterlogin

import androidx.fragment.app.FragmentActivity
import app.announcement.base.config.AppConfig
import app.api.coroutines.ApiClientCoroutines
import app.base.config.LoginType
import app.base.config.thirdparty.LoginCallback
import app.base.util.ui.AppUtils
import app.core.rx.CompositeDisposableHelper
import app.login.di.DaggerLoginComponent
import app.login.source.LoginSource
import app.shop.MemberInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * What every login does once the back end accepted it (the auth cookie is already saved by
 * AuthCookieInterceptor): keep the member id and the login version, tell the app, and go to the
 * main route. The login type stays as the login screen set it when the login began.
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
        CoroutineScope(Dispatchers.Main).launch {
            keepMemberId()
            loginManager.saveLastLoginVersion()
            loginManager.notifyLoggedIn()
            activity?.let {
                loginManager.openMainRoute(it)
                it.finish()
            }
        }
    }

    /**
     * The logged-in member's id (GetVipInfo), kept in MemberInfoPrefs' file under the key the logout
     * removes; a failed call keeps none.
     */
    private suspend fun keepMemberId() {
        val memberId = runCatching { ApiClientCoroutines.webApiClient.getVipInfo(AppConfig.getShopId(), false).body()?.Data?.MemberId }
            .getOrNull() ?: return
        MemberInfo().setMemberId(memberId)
    }
}
