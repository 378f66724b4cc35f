package app.state

/** The session's start-up request: whether it ran and what it answered. */
class SessionState private constructor() {
    var isInitialized = false
    var isRequested = false
    var cachedResult: Any? = null

    companion object {
        @JvmStatic
        val instance = SessionState()
    }
}
