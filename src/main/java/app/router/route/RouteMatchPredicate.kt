package app.router.route

class RouteMatchPredicate: (RouteFinder<*>) -> Boolean {

    /**
     * @return true if [routes] contains the given finder
     */
    override fun invoke(p1: RouteFinder<*>): Boolean {
        // Matches by equals on the finder, so a finder counts only if it is in [routes].
        return routes.contains(p1)
    }

    val routes: List<RouteFinder<*>>

    constructor(routes: List<RouteFinder<*>>) {
        this.routes = routes
    }
}
