/*
 * Holds the menu resource and icon view id used to inflate the reload item and to find its icon.
 */
package reloadmenu

import app.resources.drawable.ResId
import app.resources.drawable.ResMenu

object ReloadMenuIds {
    val reloadMenuRes = ResMenu.reload_menu
    val reloadIconId = ResId.action_view_reload_icon
}
