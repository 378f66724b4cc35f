package app.announcement.core.manager

import app.base.module.service.LoginService
import app.base.util.ui.AppUtils
import app.login.di.DaggerLoginComponent

/**
 * The member's preferences: the app version the member last used, which is the one the login
 * keeps (LoginService.lastLoginVersion).
 */
class MemberPreferences(private val loginService: LoginService) {

    fun getLastAppVersion(): String = loginService.lastLoginVersion

    /** Keeps this app's version as the member's last, as a login does. */
    fun setLastAppVersion() = loginService.saveLastLoginVersion()
}

class Managers private constructor() {
    fun getMemberPreferences() = MemberPreferences((AppUtils.getLoginComponent() as DaggerLoginComponent).loginManager)

    companion object {
        private val instance = Managers()

        @JvmStatic
        fun get(): Managers = instance
    }
}
