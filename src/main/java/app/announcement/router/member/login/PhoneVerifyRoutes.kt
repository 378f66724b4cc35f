package app.announcement.router.member.login

import com.torlanix.nineyirouter.RouteMeta

/**
 * The route to the member login (phone verify) screen.
 */
object PhoneVerifyRoutes {
    @JvmStatic
    fun get(): RouteMeta = RouteMeta("login")
}
