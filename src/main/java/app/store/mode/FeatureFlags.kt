/*
 * Two global mutable switches, both false until assigned.
 */
package app.store.mode

object FeatureFlags {
    var isEnabled: Boolean = false

    var isFallbackEnabled: Boolean = false
}
