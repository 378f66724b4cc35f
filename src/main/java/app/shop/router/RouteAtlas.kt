package app.shop.router

/**
 * A set of routes: the nav graph that names them, and the interceptors they pass through.
 */
interface RouteAtlas {
    fun getNavGraphResId(): Int

    fun getInterceptors(): List<Any>?
}
