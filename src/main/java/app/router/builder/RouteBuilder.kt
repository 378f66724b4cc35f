package app.router.builder

import com.torlanix.nineyirouter.RouteMeta

object RouteBuilder {
    /** A route to the path. */
    @JvmStatic
    fun build(path: String): RouteMeta = RouteMeta(path)
}
