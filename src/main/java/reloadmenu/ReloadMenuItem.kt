/*
 * Wraps an inflated reload item as a MenuEntry, reading its provider and icon live.
 */
package reloadmenu

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import menu.MenuEntry

class ReloadMenuItem(override val menuItem: MenuItem): MenuEntry {
    /**
     * Yields null rather than throwing when the provider is absent or is not a
     * ReloadActionProvider.
     */
    override val actionProvider: ActionProvider?
        get() = MenuItemCompat.getActionProvider(menuItem) as? ReloadActionProvider

    /**
     * Needs an action view; returns null when that view lacks the icon id.
     */
    override val icon: View?
        get() = menuItem.actionView.findViewById(ReloadMenuIds.reloadIconId)
}
