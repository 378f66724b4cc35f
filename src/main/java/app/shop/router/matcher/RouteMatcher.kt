package app.shop.router.matcher

/**
 * Finds a route by its path among the destinations of the nav graphs.
 */
class RouteMatcher {
    val routes: MutableMap<String, String> = linkedMapOf()

    fun match(path: String): String? = routes[path]
}
