package app.router

/** The route paths the nav graphs (res/xml/nav_*.xml) name. */
object RouteKeys {
    const val routingMainActivity = "main"
}
