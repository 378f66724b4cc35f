package menucontrol

/**
 * Marker interface with no members; ProductShareController implements it.
 */
interface MenuHandler
