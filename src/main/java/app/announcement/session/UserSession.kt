package app.announcement.session

/**
 * The signed-in user's session as the network layer knows it.
 */
class UserSession
