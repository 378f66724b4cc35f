/*
 * A single-method test on any value, including null, usable as a lambda.
 */
package app.announcement.core.util

fun interface Predicate {
    fun evaluate(`object`: Any?): Boolean
}
