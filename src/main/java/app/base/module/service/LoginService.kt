package app.base.module.service

import android.content.Context

/**
 * The member's login state and the login actions the app asks of the login module.
 */
interface LoginService {
    val isLoginFlagSet: Boolean
    val isLoggedIn: Boolean
    val isPhoneVerified: Boolean
    val isVipMember: Boolean
    val isMemberZoneEnabled: Boolean
    val countryCode: String
    val cellPhone: String
    val loginActivityClass: Class<*>
    val lastLoginVersion: String

    fun saveLastLoginVersion()
    fun notifyLoggedIn()
    fun logout()
    fun openMainRoute(context: Context)
}
