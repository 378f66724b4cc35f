/*
 * Backs the app's LoginService: every state property is read fresh from the auth cookie store or
 * PhonePrefs on each access, with no cached copy. Country code and cell phone use the same
 * PhonePrefs keys that LoginActivityBridge writes, so both classes must keep them in step. logout
 * tears down login state in a fixed order: member preferences, config flags, badge count, user
 * cache, cookies in both the store and the WebView, session state, phone data, the Facebook
 * session, member-zone data and the card image, then it posts a sidebar badge event. openMainRoute
 * builds the main route and navigates either straight to the main page or through the main
 * activity first.
 */
package app.login

import android.content.Context
import android.webkit.CookieManager
import app.AppContextHolder
import app.MemberInfoPrefs
import app.api.ApiHosts
import app.announcement.base.config.AppConfig
import app.base.config.LoginType
import app.base.data.BadgeCountManager
import app.base.data.UserDataCache
import app.base.facebook.FbComponent
import app.base.module.service.LoginService
import app.base.network.cookie.AuthCookieStore
import app.base.network.cookie.WebCookieCleaner
import app.base.util.date.DateUtils
import app.base.util.ui.AppUtils
import app.login.di.DaggerLoginComponent
import app.login.manager.LoginMainManager
import app.login.prefs.PhonePrefs
import app.member.prefs.MemberDataPrefs
import app.router.RouteKeys
import app.router.builder.RouteBuilder
import app.router.extension.helper.MainRouteSetup
import app.router.extension.helper.toMainPage
import app.state.SessionState
import com.facebook.login.LoginManager
import com.torlanix.event.SideBarMemberZoneBadgeEvent
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.nineyirouter.RouteMeta
import de.greenrobot.event.EventBus
import java.io.File

class LoginManagerImpl(
    private val context: Context,
    private val fbComponent: FbComponent
) : LoginService {
    private val cookieStore: AuthCookieStore = AuthCookieStore.from(context)
    private val memberDataPrefs: MemberDataPrefs = MemberDataPrefs(context)
    private val phonePrefs: PhonePrefs = PhonePrefs(context)

    override val isLoginFlagSet: Boolean
        get() = phonePrefs.isLoginFlagSet()

    /**
     * Derived from the cookie store rather than a flag, so it changes as soon as the stored auth
     * cookie appears or is removed.
     */
    override val isLoggedIn: Boolean
        get() = cookieStore.getAuthCookie() != null

    override val isPhoneVerified: Boolean
        get() = phonePrefs.isPhoneVerified()

    override val isVipMember: Boolean
        get() = phonePrefs.isVipMember()

    override val isMemberZoneEnabled: Boolean
        get() = phonePrefs.isSocialLinked()

    /**
     * Falls back to "886" both when the key is absent and when getString yields null.
     */
    override val countryCode: String
        get() = phonePrefs.prefs.getString("com.torlanix.country.code", "886") ?: "886"

    override val cellPhone: String
        get() = phonePrefs.prefs.getString("torlaNixCellPhone", "") ?: ""

    override val loginActivityClass: Class<*>
        get() = LoginMainActivity::class.java

    /**
     * Every "v" in the stored value is stripped: "v2.1" gives "2.1", and a missing key gives "0".
     * If reading throws, the value reached so far is returned.
     */
    override val lastLoginVersion: String
        get() {
            var version = "0"
            try {
                val stored = phonePrefs.prefs.getString("com.torlanix.module.login.last.login.version", "0")
                if (stored != null) {
                    version = stored
                }
                version = version.replace("v", "")
            } catch (e: Exception) {
            }
            return version
        }

    /**
     * commit writes synchronously, so a read of lastLoginVersion right after this sees the new
     * value.
     */
    override fun saveLastLoginVersion() {
        val version = AppConfig.instance.getVersionName()
        phonePrefs.prefs.edit().putString("com.torlanix.module.login.last.login.version", version).commit()
    }

    override fun notifyLoggedIn() {
        EventBus.getDefault().post("onUserLoggedIn")
    }

    override fun logout() {
        // The member profile fields are removed in one editor and saved with a single asynchronous
        // apply.
        val editor = memberDataPrefs.prefs.edit()
        editor.remove("com.login.member.typedef")
        editor.remove("com.login.member.fullname")
        editor.remove("com.login.member.gender")
        editor.remove("com.login.member.barcode")
        editor.remove("com.login.member.barcodetype")
        editor.remove("com.login.member.first.name")
        editor.remove("com.login.member.last.name")
        editor.remove("com.login.member.email")
        editor.remove("com.login.member.birthday")
        editor.apply()

        // the preferences are opened lazily
        val memberInfoPrefs = MemberInfoPrefs()
        if (memberInfoPrefs.prefs == null) {
            memberInfoPrefs.init()
        }
        memberInfoPrefs.prefs!!.edit().remove("com.login.member.member.cardid").apply()
        if (memberInfoPrefs.prefs == null) {
            memberInfoPrefs.init()
        }
        memberInfoPrefs.prefs!!.edit().remove("com.login.member.member.id").apply()

        AppConfig.memberLoggedIn = false
        AppConfig.instance.setAuthToken("")

        // postValue may be called from any thread; observers receive 0 later on the main thread.
        BadgeCountManager.countLiveData.postValue(0)

        val userDataCache = UserDataCache(AppContextHolder.appContext)
        userDataCache.prefs.edit().clear().apply()
        userDataCache.reset()

        // The auth cookie is removed from the local store and also overwritten in the WebView with
        // an empty AUTH value carrying an expiry date on both the API and web hosts, so pages stop
        // sending it too.
        cookieStore.prefs.edit().remove("com.torlanix.cookie.auth").commit()
        CookieManager.getInstance()
            .setCookie(ApiHosts.getApiHost(), "AUTH" + "=; expires=" + DateUtils.getExpireDate())
        CookieManager.getInstance()
            .setCookie(ApiHosts.getWebHost(), "AUTH" + "=; expires=" + DateUtils.getExpireDate())
        WebCookieCleaner(context).clear()

        // Clearing these flags and the cached result makes the next session request start from
        // scratch.
        SessionState.instance.isInitialized = false
        SessionState.instance.isRequested = false
        SessionState.instance.cachedResult = null

        phonePrefs.prefs.edit().remove("torlaNixCellPhone").commit()
        phonePrefs.prefs.edit().remove("com.torlanix.country.code").commit()

        // Login type and access token are reset so the view model's sign-in token logic sees no
        // active login.
        phonePrefs.setLoginType(LoginType.None)
        LoginMainManager.getInstance().accessToken = ""

        // Ends the Facebook SDK's own session, separate from the app's stored state.
        LoginManager.getInstance().logOut()

        AppContextHolder.appContext
            .getSharedPreferences(MEMBER_ZONE_DATA_FILE, Context.MODE_PRIVATE).edit().clear()
            .apply()

        // File.delete just returns false when no card image exists, so logout still goes on.
        AppContextHolder.appContext
            .getDir(IMAGE_DIR, Context.MODE_PRIVATE).apply {
                File(this, CARD_IMAGE_FILENAME).delete()
            }

        // Throws ClassCastException if the installed login component is not a
        // DaggerLoginComponent.
        val umbrellaComponent = AppUtils.getLoginComponent() as DaggerLoginComponent
        umbrellaComponent.loginCache.clear()

        // Posted last so subscribers react only after all login state is gone.
        EventBus.getDefault().post(SideBarMemberZoneBadgeEvent())
    }

    /**
     * MainRouteSetup and the option lambda are applied to the origin route before it is branched.
     */
    override fun openMainRoute(context: Context) {
        val originRouter: RouteMeta = RouteBuilder.build(RouteKeys.routingMainActivity)
        originRouter.configure(MainRouteSetup(null))
        originRouter.configure { addOption(MainRouteOptionLambda) }
        // When this is true, only the main page is opened, with new-task and clear-task flags;
        // otherwise there are two navigations, first the main activity and then its main page.
        if (i.b.a.y.a.isMainPageOnly()) {
            val mainPageRouter = originRouter.toMainPage()
            mainPageRouter.configure { addOption(IntentFlagsLambda) }
            mainPageRouter.navigate(context, null)
        } else {
            originRouter.navigate(context, null)
            originRouter.toMainPage().navigate(context, null)
        }
    }

    /**
     * Names of the member-zone preferences file and of the card image inside the private image
     * directory, both removed on logout.
     */
    companion object {
        const val IMAGE_DIR = "imageDir"
        const val CARD_IMAGE_FILENAME = "membercard.png"
        const val MEMBER_ZONE_DATA_FILE = "com.torlanix.memberzone.v2.memberzonedatasaver.memberzonedata"
    }
}
