package modules.provider

import android.content.Context
import modules.Module
import modules.RefreshManager

/**
 * Starts before the other modules and keeps what the app handed to them.
 */
interface ModuleProvider : Module {
    val context: Context
    val refreshManager: RefreshManager

    fun initialize(context: Context, refreshManager: RefreshManager)

    /** A screen (class name) shown without the bottom bar; "" for none. */
    fun providerNavHiddenScreen(): String = ""
}
