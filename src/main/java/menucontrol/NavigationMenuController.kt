/*
 * Builds the reload, share and close toolbar items, sends their taps to one listener adapter and
 * controls which of them show.
 */
package menucontrol

import android.app.Activity
import android.view.Menu
import com.torlanix.base.menu.closeview.CloseActionProvider
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import com.torlanix.base.menu.shareview.ShareActionProvider
import menu.MenuFactory
import menu.MenuType

class NavigationMenuController(activity: Activity, menu: Menu, listener: MenuListenerAdapter) {
    private val reloadItem = MenuFactory.createMenuItem(activity, menu, MenuType.Reload)
    private val shareItem = MenuFactory.createMenuItem(activity, menu, MenuType.Share)
    private val closeItem = MenuFactory.createMenuItem(activity, menu, MenuType.Close)

    /**
     * These casts run after all three items are inflated, because property initializers run in
     * declaration order. If an item's resource lacks the matching provider, its cast throws and
     * the constructor fails.
     */
    val shareProvider = shareItem.actionProvider as ShareActionProvider
    val reloadProvider = reloadItem.actionProvider as ReloadActionProvider
    val closeProvider = closeItem.actionProvider as CloseActionProvider

    init {
        shareProvider.shareListener = listener
        reloadProvider.reloadListener = listener
        closeProvider.closeListener = listener
        // The controller starts with reload and close shown and share hidden.
        setItemsVisible(true, false, true)
    }

    fun setItemsVisible(reloadVisible: Boolean, shareVisible: Boolean, closeVisible: Boolean) {
        reloadItem.menuItem.isVisible = reloadVisible
        shareItem.menuItem.isVisible = shareVisible
        closeItem.menuItem.isVisible = closeVisible
    }
}
