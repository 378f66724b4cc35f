/*
 * Toolbar close action; a click forwards to closeListener and does nothing while none is set.
 */
package com.torlanix.base.menu.closeview

import android.content.Context
import closemenu.CloseListener
import com.torlanix.R
import com.torlanix.base.menu.IconActionProvider

class CloseActionProvider(context: Context) :
    IconActionProvider(context, R.id.action_view_close_icon, R.string.action_close) {
    var closeListener: CloseListener? = null

    override fun onClick() {
        closeListener?.onCloseClick()
    }
}
