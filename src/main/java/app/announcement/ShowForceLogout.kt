package app.announcement

/**
 * The event wrapper for when the user needs to be forced to log out.
 */
data class ShowForceLogout(
    val message: String
)
