/*
 * The routes of the common nav graph, which add no interceptors of their own.
 */
package app.shop.common.route

import app.shop.router.RouteAtlas
import com.torlanix.R

class CommonRouteAtlas : RouteAtlas {
    override fun getNavGraphResId(): Int = R.xml.nav_common

    override fun getInterceptors(): List<Any>? = null
}
