package app.router.log

interface RouterLogger {

    /**
     * Each log call takes its tag as an argument, so getTag is only a default.
     */
    fun getTag(): String

    fun logInfo(tag: String, message: String?)

    fun logWarning(tag: String, message: String?)

}
