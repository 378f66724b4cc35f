package app.shop.common.module

import android.content.Context
import modules.Module
import modules.ModuleRegistry
import modules.RefreshManager

/**
 * The app's name for ModuleRegistry: init loads and starts the modules through it.
 */
object ModuleManager {
    @JvmStatic
    fun init(context: Context, refreshManager: RefreshManager) {
        ModuleRegistry.initModules(context, refreshManager)
    }

    @JvmStatic
    fun getModules(): List<Module> = ModuleRegistry.modules
}
