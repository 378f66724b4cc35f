package modules

/**
 * What the app hands to the modules when it starts them.
 */
interface RefreshManager
