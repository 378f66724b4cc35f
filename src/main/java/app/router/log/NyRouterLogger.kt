/*
 * RouterLogger that reports the tag "NyRouter" and discards every info and warning message.
 */
package app.router.log

class NyRouterLogger : RouterLogger {
    private val tag = "NyRouter"

    override fun getTag(): String = tag

    override fun logInfo(tag: String, message: String?) {}

    override fun logWarning(tag: String, message: String?) {}
}
