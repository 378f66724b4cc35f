package app.announcement.bottomnav

import app.announcement.R

/** The bottom bar's items and their menu ids. */
enum class BottomNavItem(val itemId: Int) {
    HOME(R.id.navigation_home),
    SEARCH(R.id.navigation_search),
    TRACE(R.id.navigation_trace),
    SHOPPING_CART(R.id.navigation_shoppingcart),
    MEMBER_ZONE(R.id.navigation_memberzone)
}
