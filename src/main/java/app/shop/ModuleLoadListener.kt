package app.shop

import modules.RefreshManager

/**
 * Handed to the modules as they start, for what they ask of the app.
 */
class ModuleLoadListener(val appComponent: AppComponent) : RefreshManager
