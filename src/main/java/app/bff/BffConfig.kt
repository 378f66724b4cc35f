package app.bff

import app.api.config.Toggles

/** The BFF's switches: persisted queries go through their own clients when on. */
object BffConfig {
    val isPersistedQueryEnabled: Boolean
        get() = Toggles.persistedQueryEnabled
}
