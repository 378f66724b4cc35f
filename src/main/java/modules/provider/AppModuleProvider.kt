/*
 * Holds the context and refresh manager passed to initialize; only initialize sets them.
 */
package modules.provider

import android.content.Context
import modules.RefreshManager

class AppModuleProvider : ModuleProvider {
    /**
     * Reading either before initialize throws UninitializedPropertyAccessException.
     */
    override lateinit var context: Context
        private set
    override lateinit var refreshManager: RefreshManager
        private set

    override fun initialize(context: Context, refreshManager: RefreshManager) {
        this.context = context
        this.refreshManager = refreshManager
    }
}
