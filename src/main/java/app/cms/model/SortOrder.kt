/*
 * Defines two sort order constants, RANGE and EARLY, with no extra data.
 */
package app.cms.model

internal enum class SortOrder {
    RANGE,
    EARLY
}
