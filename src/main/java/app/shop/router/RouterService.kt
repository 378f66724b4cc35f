/*
 * Pairs the route matcher with the interceptor registry.
 */
package app.shop.router

import app.shop.router.interceptor.InterceptorRegistry
import app.shop.router.matcher.RouteMatcher

class RouterService(val routeMatcher: RouteMatcher, val interceptorRegistry: InterceptorRegistry)
