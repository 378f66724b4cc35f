package app.login.contract

/** Times a login: when it started and ended (LoginTimestampTracker). */
interface TimestampTracker {
    fun recordStartTime(): Long
    fun recordEndTime(): Long
    fun getElapsedSinceStart(): Long
    fun getElapsedSinceEnd(): Long
}
