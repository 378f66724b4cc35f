/*
 * The routes of the global nav graph, which add no interceptors of their own.
 */
package app.shop.global

import app.shop.router.RouteAtlas
import com.torlanix.R

class GlobalRouteAtlas : RouteAtlas {
    override fun getNavGraphResId(): Int = R.xml.nav_global

    override fun getInterceptors(): List<Any>? = null
}
