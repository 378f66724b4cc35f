/*
 * Holds the menu resource and icon view id used to inflate the close item and to find its icon.
 */
package closemenu

import app.resources.drawable.ResId
import app.resources.drawable.ResMenu

object CloseMenuIds {
    val closeMenuRes = ResMenu.close_menu
    val closeIconId = ResId.action_view_close_icon
}
