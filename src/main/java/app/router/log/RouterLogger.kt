package app.router.log

interface RouterLogger {

    /**
     * Each log call takes its tag as an argument, so getTag is only a default.
     */
    fun getTag(): String

    fun logInfo(tag: String, message: String?)

    fun logWarning(tag: String, message: String?)

    // UiHelper.logRouterMessage: the default tag, and a message under a tag or the default one.
    fun defaultTag(): String = getTag()

    fun log(tag: String?, message: String) = logInfo(tag ?: getTag(), message)

}
