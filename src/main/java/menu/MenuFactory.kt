/*
 * Inflates the menu resource for a MenuType into the given menu and wraps the new item in that
 * type's MenuEntry class. The when is an expression over the enum, so each new MenuType needs its
 * own branch before the code compiles.
 */
package menu

import android.app.Activity
import android.view.Menu
import app.resources.drawable.ResId
import closemenu.CloseMenuIds
import closemenu.CloseMenuItem
import com.torlanix.base.menu.searchview.PRODUCT_SHARE_MENU_RES_ID
import com.torlanix.base.menu.searchview.ProductShareMenuItem
import com.torlanix.base.menu.searchview.SHARE_MENU_RES_ID
import com.torlanix.base.menu.searchview.ShareMenuItem
import reloadmenu.ReloadMenuIds
import reloadmenu.ReloadMenuItem

/** The menu item of the type, inflated into the menu (MenuFactory.createMenuItem). */
fun Activity.createMenuItem(menu: Menu, type: MenuType): MenuEntry = MenuFactory.createMenuItem(this, menu, type)

object MenuFactory {
    // Each call adds the resource's items to menu, so calling it twice with one type inflates a
    // second copy. The item is then looked up by id; if the resource lacks that id, findItem
    // returns null and CloseMenuItem or ReloadMenuItem throws, because their menuItem parameter is
    // non-null.
    fun createMenuItem(activity: Activity, menu: Menu, menuItem: MenuType): MenuEntry {
        return when (menuItem) {
            MenuType.ProductShare -> activity.run {
                menuInflater.inflate(PRODUCT_SHARE_MENU_RES_ID, menu)
                ProductShareMenuItem(menu.findItem(ResId.action_navi_product_share))
            }
            MenuType.Share -> activity.run {
                menuInflater.inflate(
                    SHARE_MENU_RES_ID,
                    menu
                )
                ShareMenuItem(menu.findItem(ResId.action_navi_share))
            }
            MenuType.Reload -> activity.run {
                menuInflater.inflate(
                    ReloadMenuIds.reloadMenuRes,
                    menu
                )
                ReloadMenuItem(menu.findItem(ResId.action_navi_reload))
            }
            MenuType.Close -> activity.run {
                menuInflater.inflate(
                    CloseMenuIds.closeMenuRes,
                    menu
                )
                CloseMenuItem(menu.findItem(ResId.action_navi_close))
            }
        }
    }
}
