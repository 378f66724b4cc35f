/*
 * Accepts a password only when the whole string is 6 to 20 ASCII letters or digits.
 */
@file:JvmName("PasswordValidator")

package app.passwordcheck

import java.util.regex.Matcher
import java.util.regex.Pattern

fun isValidPassword(password: String): Boolean {
    val pattern = Pattern.compile("[0-9A-Za-z]{6,20}")
    val matcher: Matcher = pattern.matcher(password)
    return matcher.matches()
}
