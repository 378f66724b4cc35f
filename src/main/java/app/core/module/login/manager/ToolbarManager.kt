package app.core.module.login.manager

/** The toolbar of the activity hosting the login screens; its menu is cleared when menus are off. */
class ToolbarManager private constructor() {
    var hostToolbarHelper: HostToolbarHelper? = null
    /** The host's toolbar set-up, told when a login page makes its menu (AuthTokenLoginFragment). */
    var pageListener: PageListener? = null

    interface PageListener {
        fun onPrepareToolbar()
        fun onToolbarCreated()
    }

    fun interface HostToolbarHelper {
        fun clearMenu()
    }

    companion object {
        private val instance = ToolbarManager()

        @JvmStatic
        fun getInstance(): ToolbarManager = instance
    }
}
