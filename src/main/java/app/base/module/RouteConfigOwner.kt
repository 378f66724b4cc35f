package app.base.module

import app.router.RouteConfig

/** A module that brings routes of its own. */
interface RouteConfigOwner {
    fun getConfig(): RouteConfig
}
