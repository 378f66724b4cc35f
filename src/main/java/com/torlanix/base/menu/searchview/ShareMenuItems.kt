/*
 * Wraps the share menu items as MenuEntry, exposing each item's ShareActionProvider and the text
 * view that IconActionProvider created.
 */
package com.torlanix.base.menu.searchview

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import com.torlanix.R
import com.torlanix.base.menu.shareview.ShareActionProvider
import menu.MenuEntry

val SHARE_MENU_RES_ID = R.menu.share_menu
val PRODUCT_SHARE_MENU_RES_ID = R.menu.product_share_menu

class ShareMenuItem(override val menuItem: MenuItem) : MenuEntry {
    /**
     * The safe cast gives null when the item has no provider or another kind.
     */
    override val actionProvider: ActionProvider?
        get() = MenuItemCompat.getActionProvider(menuItem) as? ShareActionProvider

    /**
     * Null until the action view exists, or when it lacks that id.
     */
    override val icon: View?
        get() = menuItem.actionView?.findViewById(R.id.action_view_share_icon)
}

class ProductShareMenuItem(override val menuItem: MenuItem) : MenuEntry {
    override val actionProvider: ActionProvider?
        get() = MenuItemCompat.getActionProvider(menuItem) as? ShareActionProvider

    override val icon: View?
        get() = menuItem.actionView?.findViewById(R.id.action_view_share_icon)
}
