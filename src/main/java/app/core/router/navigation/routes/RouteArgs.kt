package app.core.router.navigation.routes

import android.os.Bundle

/** What a push message's route carries (LoginDeterminer): where to go after the login, and its greeting. */
data class RouteArgs(val jumpUrl: String?, val welcomeMessage: String?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RouteArgs(bundle.getString("jumpUrl"), bundle.getString("welcomeMessage"))
    }
}
