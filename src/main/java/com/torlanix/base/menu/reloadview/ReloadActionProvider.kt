/*
 * Toolbar reload action whose click calls reloadListener.onReloadClick; with no listener assigned,
 * a click does nothing.
 */
package com.torlanix.base.menu.reloadview

import android.content.Context
import com.torlanix.R
import com.torlanix.base.menu.IconActionProvider
import reloadmenu.ReloadListener

class ReloadActionProvider(context: Context) :
    IconActionProvider(context, R.id.action_view_reload_icon, R.string.action_reload) {
    var reloadListener: ReloadListener? = null

    override fun onClick() {
        reloadListener?.onReloadClick()
    }
}
