package com.torlanix.nineyirouter.service

import app.router.route.RouteFinder

/** Finds the route of a URL (a link the app is opened with). */
abstract class UrlDeterminer : RouteFinder<String>() {
    override fun supports(target: Any): Boolean = target is String
}
