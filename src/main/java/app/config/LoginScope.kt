package app.config

import com.linecorp.linesdk.Scope

/** The LINE scopes a login asks for by default. */
object LoginScope {
    @JvmField
    val DEFAULT: Scope = Scope.PROFILE
}
