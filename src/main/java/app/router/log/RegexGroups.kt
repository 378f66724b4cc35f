/*
 * Reads a regex group by name from a Matcher. On Android O and later it uses the platform's
 * named-group lookup. On older versions it maps each <name> in the pattern text to a group number
 * by its position, so those patterns must contain no unnamed capturing groups.
 */
package app.router.log

import android.os.Build
import com.torlanix.nineyirouter.utils.OldMatcherFindGroupException
import java.util.regex.Matcher
import java.util.regex.Pattern

val NAMED_GROUP_PATTERN = """(?:<)(\w+)(?:>)""".toRegex()

//匹配 ()
val UNNAMED_GROUP_PATTERN = """(?:\()(.)""".toRegex()

fun requireNamedGroups(pattern: Pattern) {
    val unnamedGroups = UNNAMED_GROUP_PATTERN.findAll(pattern.toString())
        .toList()
        .filterNot {
            // A "(" followed by "?" opens a named or non-capturing group; any other following
            // character marks a plain capturing group.
            it.groups[1]?.value == "?"
        }
    if (unnamedGroups.isNotEmpty()) {
        throw OldMatcherFindGroupException("group should have a name using ?<> or excluded by ?:")
    }
}

fun Matcher.findGroup(argName: String): String? {
    try {
        matches()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return this.group(argName)
        }

        requireNamedGroups(pattern())
        // Example: for (?<a>x)(?<b>y), argName "b" sits at index 1 and reads group 2. If a name
        // repeats, the last one wins, and an unknown name yields null.
        return NAMED_GROUP_PATTERN.findAll(pattern().toString()) //匹配 <data>, <ahhh>, <hhh>
            .toList()
            .map { selector -> selector.groups[1]?.value }
            .foldIndexed(null as String?) { index, last, item ->
                if (item == argName) this.group(index + 1) else last
            }
    } catch (e: Exception) {
        e.printStackTrace()
        // Only the unnamed-group error propagates; any other exception, such as group() failing
        // after matches() found no match, returns null.
        when (e) {
            is OldMatcherFindGroupException -> throw e
            else -> return null
        }
    }

}
