package app.announcement.base.facebook

/**
 * The app's logger of Facebook app events.
 */
class EventLogger private constructor() {
    companion object {
        private val instance = EventLogger()

        @JvmStatic
        fun getInstance(): EventLogger = instance
    }

    /** The app events logged so far (the Facebook SDK is not served here): name and value. */
    val loggedEvents = mutableListOf<Pair<String, Double>>()

    /** The login screen's Facebook login. */
    val facebookLoginHelper by lazy { app.base.facebook.FacebookLoginHelper() }

    fun logEvent(context: android.content.Context, name: String, value: Double, parameters: android.os.Bundle) {
        loggedEvents += name to value
    }
}
