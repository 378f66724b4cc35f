package app.announcement

/**
 * An event wrapper for announcement update
 */
data class ShowAnnouncement(
    val code: Int,
    val message: String
)
