package app.data

import app.api.config.Toggles

/**
 * Switches the GraphQL callers read; they follow the app's toggles.
 */
object FeatureFlags {
    /** Queries go through the persisted-query client while this is on. */
    @JvmStatic
    val usePersistedQuery: Boolean
        get() = Toggles.persistedQueryEnabled
}
