package modules

/**
 * The screens of a module that show no bottom bar (BottomNavigationHelper), by class name; "" for
 * none. The login module (ModuleRegistry.getLModule) names its activities and screens.
 */
interface NavHiddenScreens {
    fun navHiddenActivityName(): String = ""
    fun navHiddenOtherActivityName(): String = ""
    fun navHiddenScreen(): String = ""
    fun navHiddenOtherScreen(): String = ""
}
