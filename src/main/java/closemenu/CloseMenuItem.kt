/*
 * Wraps an inflated close item as a MenuEntry, reading its provider and icon from the MenuItem
 * again on each access.
 */
package closemenu

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import com.torlanix.base.menu.closeview.CloseActionProvider
import menu.MenuEntry

class CloseMenuItem(override val menuItem: MenuItem): MenuEntry {
    override val actionProvider: ActionProvider?
        get() = MenuItemCompat.getActionProvider(menuItem) as? CloseActionProvider

    /**
     * Needs the item to have an action view; findViewById gives null when that view lacks the icon
     * id.
     */
    override val icon: View?
        get() = menuItem.actionView.findViewById(CloseMenuIds.closeIconId)
}
