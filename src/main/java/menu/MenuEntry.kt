/*
 * Shared view of an inflated toolbar item: its MenuItem, its action provider and its icon view.
 */
package menu

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider

interface MenuEntry {
    val actionProvider: ActionProvider?
    val menuItem: MenuItem
    val icon: View?
}
