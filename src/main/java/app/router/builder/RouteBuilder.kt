package app.router.builder

import com.torlanix.nineyirouter.RouteMeta

object RouteBuilder {
    /** A route to the path. */
    @JvmStatic
    fun build(path: String): RouteMeta = RouteMeta(path)

    /** A route to the path a string resource holds. */
    @JvmStatic
    fun getRouteMeta(pathRes: Int): RouteMeta = build(pathRes)

    @JvmStatic
    fun build(pathRes: Int): RouteMeta = build(app.announcement.base.config.AppConfig.application.getString(pathRes))
}
