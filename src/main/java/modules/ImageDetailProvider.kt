package modules

/**
 * Opens the detail of an image; the module that can do so sets itself on ModuleHolder.
 */
interface ImageDetailProvider
