package app.navigation

import com.torlanix.nineyirouter.RouteMeta

/** Opens the app's pages by their routes. */
object NavigationHelper {
    /** The sale page's reviews (the router's "salePageReviews" route, with the sale page's id). */
    @JvmStatic
    fun openSalePageReviews(context: android.content.Context, salePageId: String) {
        RouteMeta("salePageReviews").apply { args.putString("salePageId", salePageId) }.navigate(context, null)
    }
}
