package app.core.module.login.manager

/** The toolbar of the activity hosting the login screens; its menu is cleared when menus are off. */
class ToolbarManager private constructor() {
    var hostToolbarHelper: HostToolbarHelper? = null

    fun interface HostToolbarHelper {
        fun clearMenu()
    }

    companion object {
        private val instance = ToolbarManager()

        @JvmStatic
        fun getInstance(): ToolbarManager = instance
    }
}
