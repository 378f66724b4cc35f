package app.announcement.model

/**
 * The announcements and the forced-logout versions, fetched together.
 */
class ListPair(@JvmField val announcements: List<*>, @JvmField val forceLogoutVersions: List<*>)
