package app.base.module.service

import android.content.Context
import app.base.module.ModuleService
import com.torlanix.module.login.LoginMainActivity
import modules.ModuleRegistry
import modules.NavHiddenScreens
import modules.RefreshManager
import modules.provider.ModuleProvider

/**
 * The login module: the service module that builds the login component when the app starts; its
 * login screen shows no bottom bar.
 */
interface LoginModuleService : ModuleService, NavHiddenScreens {
    /** Builds the login component from what the module provider of this start keeps. */
    override fun start() {
        val provider = ModuleRegistry.modules.first { it is ModuleProvider } as ModuleProvider
        initLoginComponent(provider.context, provider.refreshManager)
    }

    fun initLoginComponent(context: Context, refreshManager: RefreshManager)

    fun getLoginFragmentName(): String

    fun getLoginManager(): LoginService

    override fun navHiddenActivityName(): String = LoginMainActivity::class.java.name
}
