package menucontrol

/**
 * Marker interface with no members; app.core.base.menu.share.ShareMenuHandler implements it.
 */
interface MenuHandler
