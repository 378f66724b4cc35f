package app.announcement.core.menu

/**
 * The main screen's options menu; it adds no items of its own.
 */
class MenuHelper
