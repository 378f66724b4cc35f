/*
 * Share toolbar action; open so ProductPageShareActionProvider can keep and fade the created view.
 */
package com.torlanix.base.menu.shareview

import android.content.Context
import com.torlanix.R
import com.torlanix.base.menu.IconActionProvider
import sharemenu.ShareListener

open class ShareActionProvider(context: Context) :
    IconActionProvider(context, R.id.action_view_share_icon, R.string.action_share) {
    /**
     * Both this and shareIconClickListener use this one field, so setting either replaces the
     * other.
     */
    var shareListener: ShareListener? = null

    /** The share listener, as the info module's detail sets it. */
    var shareIconClickListener: ShareListener?
        get() = shareListener
        set(value) {
            shareListener = value
        }

    override fun onClick() {
        shareListener?.onShareClick()
    }
}
