/*
 * Exposes R colour and layout ids as JvmField constants, so Java and Kotlin callers read these ids
 * through BaseColors and BaseLayouts.
 */
package app.announcement.base.res

import com.torlanix.R

object BaseColors {
    @JvmField val ui_default = R.color.ui_default
    @JvmField val btn_item_fav = R.color.btn_item_fav
    @JvmField val btn_item_fav_selected = R.color.btn_item_fav_selected
    @JvmField val cms_color_black = R.color.cms_color_black
    @JvmField val cms_color_regularRed = R.color.cms_color_regularRed
}

object BaseLayouts {
    @JvmField val blur_notify_dialog_layout = R.layout.blur_notify_dialog_layout
    @JvmField val bottom_sheet_dialog = R.layout.bottom_sheet_dialog
}
