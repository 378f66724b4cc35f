package com.torlanix.extensions

import android.view.View
import app.announcement.bottomnav.BottomNavItem
import com.torlanix.views.NyBottomNavigationView

/** The bar's view of the item (the fly-to-cart animation's target). */
fun NyBottomNavigationView.getItemView(item: BottomNavItem): View? = when (item) {
    BottomNavItem.HOME -> homeItemView
    BottomNavItem.MEMBER_ZONE -> memberZoneItemView
    BottomNavItem.SEARCH -> searchItemView
    BottomNavItem.SHOPPING_CART -> shoppingCartItemView
    BottomNavItem.TRACE -> traceItemView
}
