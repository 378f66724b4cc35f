/*
 * The presenter contract the login page drives: lifecycle start and release, dialog outcomes, and
 * third-party login calls that report through a LoginCallback.
 */
package app.login.main

import app.base.config.LoginType
import app.base.config.thirdparty.LoginCallback

interface LoginPresenter {
    fun start()
    fun onRetry()
    fun onCancel()
    fun onUserDismiss()
    fun release()

    fun requestThirdPartyLogin(thirdPartyCallback: LoginCallback)
    fun loginWithThirdParty(loginType: LoginType, accessToken: String, callback: LoginCallback)
    fun bindThirdPartyAuth(thirdPartyAuthToken: String, callback: LoginCallback)
}
