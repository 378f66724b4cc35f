package app.api.config

/**
 * Switches read on each GraphQL call.
 */
object Toggles {
    /** Queries go through the persisted-query clients while this is on. */
    @JvmStatic
    var persistedQueryEnabled = false
}
