/*
 * Exposes view ids and menu resource ids as static fields, each equal to its R entry.
 */
package app.resources.drawable

import com.torlanix.R

object ResId {
    /**
     * Holds action bar item ids, then the close and reload icon views and the content container.
     */
    @JvmField val action_navi_close = R.id.action_navi_close
    @JvmField val action_navi_product_share = R.id.action_navi_product_share
    @JvmField val action_navi_reload = R.id.action_navi_reload
    @JvmField val action_navi_share = R.id.action_navi_share
    @JvmField val action_view_close_icon = R.id.action_view_close_icon
    @JvmField val action_view_reload_icon = R.id.action_view_reload_icon
    @JvmField val contentContainer = R.id.contentContainer
    // UiHelper.kt
    @JvmField val txv_image = R.id.txv_image
    @JvmField val txv_sub_title = R.id.txv_sub_title
    @JvmField val txv_content = R.id.txv_content
    @JvmField val btn_ok = R.id.btn_ok
    @JvmField val btn_cancel = R.id.btn_cancel
}

/**
 * These are menu resources rather than view ids, meant to be inflated into a menu.
 */
object ResMenu {
    @JvmField val close_menu = R.menu.close_menu
    @JvmField val reload_menu = R.menu.reload_menu
}
