/*
 * Returns the value, or throws a NullPointerException carrying the message.
 */
package app.di

object NullChecks {
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
