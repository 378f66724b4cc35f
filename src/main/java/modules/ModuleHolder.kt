package modules

/**
 * Starts null and stays null until code in this module assigns it.
 */
internal object ModuleHolder {
    var instance: ImageDetailProvider? = null
}
