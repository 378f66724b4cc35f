/*
 * Implements all three click callbacks as no-ops, so a subclass overrides only the taps it
 * handles.
 */
package menucontrol

import closemenu.CloseListener
import reloadmenu.ReloadListener
import sharemenu.ShareListener

abstract class MenuListenerAdapter: ShareListener, ReloadListener, CloseListener {
    override fun onShareClick() {}
    override fun onReloadClick() {}
    override fun onCloseClick() {}
}
