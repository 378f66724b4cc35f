/*
 * A shared flag for the router's setup, false until set.
 */
package app.shop.router

object RouterInitializer {
    @JvmStatic
    var isInitialized = false
}
