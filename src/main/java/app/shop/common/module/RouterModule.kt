package app.shop.common.module

import app.shop.router.RouteAtlas

/**
 * A module that brings its own routes.
 */
interface RouterModule {
    fun getRouteAtlas(): RouteAtlas
}
