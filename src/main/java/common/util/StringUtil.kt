/*
 * Gives Java callers Kotlin's isNullOrEmpty: true for null or "".
 */
package common.util

object StringUtil {
    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
