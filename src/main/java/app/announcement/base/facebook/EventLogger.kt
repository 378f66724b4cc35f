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
}
