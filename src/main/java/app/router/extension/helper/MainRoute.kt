package app.router.extension.helper

import android.os.Bundle
import app.router.RouteKeys
import com.torlanix.nineyirouter.RouteMeta

/** Sets up a route to the main screen: the launch extras it carries, if any. */
class MainRouteSetup(private val extras: Bundle?) : (RouteMeta) -> Unit {
    override fun invoke(route: RouteMeta) {
        extras?.let { route.args.putAll(it) }
    }
}

/** The main page: the main screen's route, carrying this route's arguments and options. */
fun RouteMeta.toMainPage(): RouteMeta = RouteMeta(RouteKeys.routingMainActivity).also {
    it.args.putAll(args)
    it.intentOptions.addAll(intentOptions)
}
