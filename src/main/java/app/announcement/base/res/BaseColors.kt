package app.announcement.base.res

import com.torlanix.R

object BaseColors {
    @JvmField val btn_item_fav = R.color.btn_item_fav
    @JvmField val btn_item_fav_selected = R.color.btn_item_fav_selected
    @JvmField val cms_color_black = R.color.cms_color_black
    @JvmField val cms_color_regularRed = R.color.cms_color_regularRed
}
