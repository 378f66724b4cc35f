/*
 * Stores the global interceptor, and parses nav graph XML into the router's shared route map,
 * which maps each path to its target class name.
 */
package app.shop.router.graph

import android.content.Context
import app.shop.router.RouterEngine
import app.shop.router.interceptor.PathInterceptor
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the nav graphs (res/xml): each <route path="..." target="..."/> names the class a path
 * opens, and goes into the router's matcher.
 */
object NavGraphManager {
    @JvmStatic
    var globalInterceptor: PathInterceptor? = null
        private set

    @JvmStatic
    val navInflater = NavInflater()

    @JvmStatic
    fun init(context: Context, interceptor: PathInterceptor, onReady: () -> Unit) {
        // Stored before onReady runs, so the callback already sees it.
        globalInterceptor = interceptor
        onReady()
    }

    class NavInflater {
        fun inflate(context: Context, graphResId: Int, onInflated: () -> Unit) {
            // Writes straight into RouterEngine's shared matcher, so the routes of every graph
            // land in one map, and a path seen again replaces the earlier target.
            val routes = RouterEngine.routerService.routeMatcher.routes
            // use closes the parser once the loop ends, even if parsing throws.
            context.resources.getXml(graphResId).use { parser ->
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType == XmlPullParser.START_TAG && parser.name == "route") {
                        routes[parser.getAttributeValue(null, "path")] = parser.getAttributeValue(null, "target")
                    }
                }
            }
            // Runs only after the whole document has been read; if parsing throws, it is never
            // called.
            onInflated()
        }
    }
}
