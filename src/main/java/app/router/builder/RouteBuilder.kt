package app.router.builder

import android.os.Bundle
import app.shared.base.util.navigation.FragmentRouteTarget
import com.torlanix.nineyirouter.RouteMeta

object RouteBuilder {
    /** A route to the path. */
    @JvmStatic
    fun build(path: String): RouteMeta = RouteMeta(path)

    /** A route to the path a string resource holds. */
    @JvmStatic
    fun getRouteMeta(pathRes: Int): RouteMeta = build(pathRes)

    /** A route to a fragment, by its class name, shown by ContentFragmentHolderActivity. */
    @JvmStatic
    fun createFragmentRoute(fragment: String, args: Bundle): FragmentRouteTarget = FragmentRouteTarget(fragment, args)

    @JvmStatic
    fun build(pathRes: Int): RouteMeta = build(app.announcement.base.config.AppConfig.application.getString(pathRes))
}
