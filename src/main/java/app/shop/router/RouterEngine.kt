/*
 * Keeps the router's state in static fields: a logger, a lock, the context, the route service with
 * its matcher and interceptor registry, and init flags.
 */
package app.shop.router

import android.content.Context
import android.util.Log
import app.shop.router.interceptor.InterceptorRegistry
import app.shop.router.matcher.RouteMatcher

class RouterEngine(context: Context?) {

    class Logger {
        val messages: MutableList<String> = mutableListOf()

        fun log(tag: String = "NyRouter", message: String) {
            // Each message is also kept in memory and never removed, so the list grows with every
            // call.
            messages.add(message)
            Log.d(tag, message)
        }
    }

    companion object {
        @JvmStatic
        var logger = Logger()
        @JvmField
        val lock = Any()
        @JvmStatic
        var context: Context? = null
        @JvmStatic
        var routerService = RouterService(RouteMatcher(), InterceptorRegistry())
        @JvmStatic
        var isInitialized = false
        @JvmStatic
        var instance: RouterEngine? = null
    }
}
