/*
 * Registered as a ModuleService through AutoService, so it is found via ServiceLoader rather than
 * constructed directly. initLoginComponent builds the DaggerLoginComponent with prefs, navigation
 * helpers, branding, shop and Facebook dependencies, and stores it in AppUtils. getLoginManager
 * then reads that component back and casts it, so it needs initLoginComponent to have run first.
 * The nested navigator and predicate give the login module a way to open login, plain and web
 * fragments and to recognise web views without depending on those modules directly.
 */
package app.login

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.MemberInfoPrefs
import app.R
import app.announcement.base.config.AppConfig
import app.base.facebook.FbComponent
import app.base.login.NavigationHelper
import app.base.login.NavigationPredicate
import modules.ModuleRegistry
import app.base.module.ModuleService
import modules.RefreshManager
import app.base.module.RouteConfigOwner
import app.base.module.service.LoginModuleService
import app.base.module.service.LoginService
import app.base.util.nav.NavigationUtils
import app.base.util.ui.AppUtils
import app.view.util.AppHelpers
import app.login.di.DaggerLoginComponent
import app.login.di.module.LoginModule
import app.login.router.LoginRouteConfig
import app.member.prefs.MemberDataPrefs
import app.navigation.FragmentLauncher
import app.navigation.FragmentRoute
import app.router.RouteConfig
import com.google.auto.service.AutoService
import com.torlanix.module.login.fragments.LoginThirdPartyReadyWebFragment
import com.torlanix.web.WebViewWithControlsFragment

@AutoService(ModuleService::class)
class LoginModuleInitializer : LoginModuleService, RouteConfigOwner {

    override fun initLoginComponent(context: Context, refreshManager: RefreshManager) {
        // Uses the brand logo when the config enables it, otherwise the navigation logo.
        val brandLogo: Int = if (AppConfig.instance.isBrandLogo()) R.mipmap.shoplogo_brand else R.mipmap.logo_nav
        val loginNavigator = LoginNavigator()
        val loginNavigationPredicate = LoginNavigationPredicate()
        val memberDataPrefs = MemberDataPrefs(context)
        val memberInfoPrefs = MemberInfoPrefs()
        // Missing shop ID or Facebook component aborts with NullPointerException before any
        // component is built or stored.
        val shopId = AppConfig.instance.getShopId() ?: throw NullPointerException()
        val fbComponent = FbComponent.getInstance() ?: throw NullPointerException()

        val loginManager = LoginManagerImpl(context, FbComponent.getInstance())
        // The component replaces whatever AppUtils held, so calling this again rebuilds every
        // login dependency.
        AppUtils.loginComponent = DaggerLoginComponent(
            LoginModule(),
            "2.66.5",
            memberDataPrefs,
            memberInfoPrefs,
            loginNavigator,
            refreshManager,
            brandLogo,
            false,
            loginNavigationPredicate,
            shopId,
            context,
            fbComponent,
            loginManager, null
        )
    }

    override fun getLoginFragmentName(): String {
        return LoginThirdPartyReadyWebFragment::class.java.name
    }

    /**
     * Throws ClassCastException if the stored component is not a DaggerLoginComponent.
     */
    override fun getLoginManager(): LoginService {
        return (AppUtils.getLoginComponent() as DaggerLoginComponent).loginManager
    }

    override fun getConfig(): RouteConfig {
        return LoginRouteConfig()
    }

    class LoginNavigator : NavigationHelper {
        override fun startLoginFlow(activity: FragmentActivity) {
            NavigationUtils.openLoginPage(activity)
        }

        /**
         * Launches the given fragment class with args attached as its arguments.
         */
        override fun launchFragment(activity: FragmentActivity, aClass: Class<out Fragment>, args: Bundle) {
            FragmentLauncher.of(aClass).apply {
                arguments = args
            }.launch(activity)
        }

        /**
         * fr must be a WebViewWithControlsFragment, which isWebViewFragment checks; any other
         * fragment throws ClassCastException.
         */
        override fun launchWebFragment(activity: FragmentActivity, fr: Fragment, args: Bundle) {
            (AppHelpers.createFragmentRoute((fr as WebViewWithControlsFragment).javaClass, args) as FragmentRoute)
                .launch(activity)
        }
    }

    class LoginNavigationPredicate : NavigationPredicate {
        override fun isWebViewFragment(fr: Fragment): Boolean {
            return fr is WebViewWithControlsFragment
        }

        /**
         * Case-insensitive substring match of the argument's runtime class string against the web
         * module's fragment name.
         */
        override fun isWebViewClass(navigateClass: Any): Boolean {
            return navigateClass.javaClass.toString().contains(
                ModuleRegistry.getWebModule().getWebFragmentName(), ignoreCase = true
            )
        }
    }
}
