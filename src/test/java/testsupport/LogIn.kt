package testsupport

import app.announcement.base.config.AppConfig
import app.announcement.base.prefs.shared.CookiePreferences
import app.announcement.core.manager.Managers
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

/** Starts the stand-in with the member logged in (the auth cookie kept), who last used this version, so no forced logout comes first. */
fun startLoggedIn(memberId: Long) {
    StandInServer.start()
    val token = synchronized(StandInServer) { StandInServer.state.login(StandInServer.state.members.first { it.memberId == memberId }) }
    CookiePreferences.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().putString("com.torlanix.cookie.auth", token).commit()
    Managers.get().getMemberPreferences().setLastAppVersion(AppConfig.AppSession.getAppVersionName())
}
