package app.shop.navigation.res

import app.shop.router.interceptor.PathInterceptor

object NavBackStackEntryInterceptorFactory {
    /** Applies to every path: the empty pattern matches all. */
    @JvmField
    val global_interceptor = PathInterceptor("")
}
