package com.torlanix.nineyirouter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.args.NavArgs
import app.router.options.IntentOptions
import app.shop.router.RouterEngine

/**
 * A route: the path it goes to and the arguments it carries. Navigating starts the class the nav
 * graphs name for the path; a path with no route goes nowhere.
 */
class RouteMeta(val path: String) {
    val args = Bundle()

    fun navigate(context: Context?, options: Bundle?): Boolean {
        context ?: return false
        val target = RouterEngine.routerService.routeMatcher.match(path) ?: return false
        val intent = Intent().setClassName(context, target).putExtras(args)
        intentOptions.forEach { it(IntentOptions(intent)) }
        context.startActivity(intent, options)
        return true
    }

    // Options for the intent a route starts, and set-ups run on the route (login's main route).
    val intentOptions: MutableList<(IntentOptions) -> Unit> = mutableListOf()

    fun addOption(option: (IntentOptions) -> Unit) {
        intentOptions.add(option)
    }

    fun configure(setup: RouteMeta.() -> Unit): RouteMeta = apply(setup)

    // Login's routes: an option sets the intent (LoginFlagListener), arguments go in args.
    fun withOption(option: (IntentOptions) -> Unit): RouteMeta = apply { addOption(option) }

    fun withOption(navArgs: NavArgs): RouteMeta = apply { args.putAll(navArgs.toBundle()) }

    fun withArgs(navArgs: NavArgs): RouteMeta = withOption(navArgs)

    /** What a web login route's page runs when the login succeeds (AuthTokenLoginFragment's fallback). */
    var successCallback: () -> Unit = {}

    fun hybridSuccessCallback(setup: RouteMeta.() -> Unit): RouteMeta = apply(setup)

    fun setCallback(callback: () -> Unit) {
        successCallback = callback
    }
}
