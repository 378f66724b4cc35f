package testsupport

import app.announcement.base.prefs.shared.CookiePreferences
import app.base.util.ui.AppUtils
import app.login.di.DaggerLoginComponent
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

/** Starts the stand-in with the member logged in: the auth cookie kept and the login's version saved, as a login does. */
fun startLoggedIn(memberId: Long) {
    StandInServer.start()
    val token = synchronized(StandInServer) { StandInServer.state.login(StandInServer.state.members.first { it.memberId == memberId }) }
    CookiePreferences.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().putString("com.torlanix.cookie.auth", token).commit()
    (AppUtils.getLoginComponent() as DaggerLoginComponent).loginManager.saveLastLoginVersion()
}
