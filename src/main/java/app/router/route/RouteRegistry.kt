package app.router.route

/**
 * Holds the registered route finders.
 */
class RouteRegistry {
    /**
     * Finders that take a String target.
     */
    val stringRoutes: MutableList<RouteFinder<String>> = mutableListOf()

    /**
     * Finders of any target type.
     */
    val anyRoutes: MutableList<RouteFinder<*>> = mutableListOf()
}
