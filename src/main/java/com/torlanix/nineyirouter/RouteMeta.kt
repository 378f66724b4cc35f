package com.torlanix.nineyirouter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.shop.router.RouterEngine

/**
 * A route: the path it goes to and the arguments it carries. Navigating starts the class the nav
 * graphs name for the path; a path with no route goes nowhere.
 */
class RouteMeta(val path: String) {
    val args = Bundle()

    fun navigate(context: Context, options: Bundle?): Boolean {
        val target = RouterEngine.routerService.routeMatcher.match(path) ?: return false
        context.startActivity(Intent().setClassName(context, target).putExtras(args), options)
        return true
    }
}
