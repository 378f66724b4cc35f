package modules

/**
 * Starts null and stays null until code in this module assigns it.
 */
internal object ModuleHolder {
    var instance: ImageDetailProvider? = null

    // category list (TelreMexFragment): what makes the header picture's tap action (an ImageDetailFactory), once a module sets it
    var componentFactory: Any? = null
}
