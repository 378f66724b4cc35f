/*
 * Tests the login module as the app sets it up at start: ModuleManager's ModuleService is the
 * LoginModuleInitializer, whose LoginService is the one held by the Dagger login component. The
 * second test logs in against StandInServer and checks that isLoggedIn follows the stored auth
 * cookie, and that logout clears the cookie and the member's data, posts one badge event, and
 * leaves later requests without the cookie.
 */
package app.login

import android.content.Context
import app.announcement.base.prefs.shared.CookiePreferences
import app.api.coroutines.ApiClientCoroutines
import app.base.module.ModuleService
import app.base.module.service.LoginService
import app.base.util.ui.AppUtils
import app.login.di.DaggerLoginComponent
import app.member.prefs.MemberDataPrefs
import app.shop.common.module.ModuleManager
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.event.SideBarMemberZoneBadgeEvent
import de.greenrobot.event.EventBus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

/** Records the badge events EventBus delivers. */
class BadgeEventRecorder {
    val received = mutableListOf<SideBarMemberZoneBadgeEvent>()

    /**
     * This EventBus calls public methods named onEvent on registered objects, matched by the
     * event's type.
     */
    fun onEvent(event: SideBarMemberZoneBadgeEvent) {
        received += event
    }
}

@RunWith(RobolectricTestRunner::class)
class LoginModuleTest {

    @Before
    fun startServer() = StandInServer.start()

    @After
    fun stopServer() = StandInServer.stop()

    /**
     * Looked up on every read; the cast fails the test if the module found is not a
     * LoginModuleInitializer.
     */
    private val module: LoginModuleInitializer
        get() = ModuleManager.getModules().first { it is ModuleService } as LoginModuleInitializer

    private val loginManager: LoginService
        get() = module.getLoginManager()

    @Test
    fun appStartBuildsTheLoginComponentThroughTheModule() {
        // The generated component type is needed to read its loginManager and shopId.
        val component = AppUtils.loginComponent as DaggerLoginComponent
        assertSame(component.loginManager, loginManager)
        assertTrue(loginManager is LoginManagerImpl)
        assertEquals(2, component.shopId)
    }

    @Test
    fun loggedInFollowsTheAuthCookieAndLogoutClearsIt() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        assertFalse(loginManager.isLoggedIn)

        // the stand-in issues the auth cookie, which the network stack stores
        val login = ApiClientCoroutines.loginApiService.loginTorlaNixMember(
            "886", 1, "0912345678", 2, "tea12345", "App", "Android", "2.66.5", null, null, null, null, null
        )
        assertTrue(login.isSuccessful)
        // The test saves nothing itself, so the login response's cookie alone makes the member
        // logged in.
        assertTrue(loginManager.isLoggedIn)
        // commit() writes at once, so a name is there for logout to remove.
        MemberDataPrefs(context).prefs.edit().putString("com.login.member.fullname", "Mei").commit()

        val badges = BadgeEventRecorder()
        EventBus.getDefault().register(badges)
        try {
            loginManager.logout()
        } finally {
            EventBus.getDefault().unregister(badges)
        }

        assertFalse(loginManager.isLoggedIn)
        val cookies = CookiePreferences.getInstance(context).prefs
        assertNull(cookies.getString("com.torlanix.cookie.auth", null))
        val memberData = context.getSharedPreferences("com.torlanix.member.data", Context.MODE_PRIVATE)
        assertNull(memberData.getString("com.login.member.fullname", null))
        assertEquals(1, badges.received.size)

        // the next call is a guest's: it carries no auth cookie
        StandInServer.clearRequests()
        TorlaNixApiClientV2.webApiService.getShoppingCartItemCount("2").blockingFirst()
        assertFalse(StandInServer.requests().single().cookie.orEmpty().contains("auth="))
    }
}
