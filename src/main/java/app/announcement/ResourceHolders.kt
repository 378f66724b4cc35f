package app.announcement

import com.torlanix.R

object AppIds {
    @JvmField val content_frame = R.id.content_frame
    @JvmField val activity_main_root_view = R.id.activity_main_root_view
    @JvmField val activity_main_toolbar = R.id.activity_main_toolbar
    // category list (TelreMexFragment)
    @JvmField val telremex_empty_img = R.id.telremex_empty_img
    @JvmField val salepage_list_radiogroup = R.id.salepage_list_radiogroup
    @JvmField val progressbar = R.id.progressbar
    @JvmField val recyclerview = R.id.recyclerview
    @JvmField val ptr_layout = R.id.ptr_layout
    @JvmField val salepage_list_tabbar = R.id.salepage_list_tabbar
    @JvmField val shop_brand_view = R.id.shop_brand_view
    @JvmField val shop_brand_bottom = R.id.shop_brand_bottom
    @JvmField val touch_detect_container = R.id.touch_detect_container
    @JvmField val salepage_list_filter_button = R.id.salepage_list_filter_button
    @JvmField val salepage_list_orderby_button = R.id.salepage_list_orderby_button
    @JvmField val floating_toolbox = R.id.floating_toolbox
    @JvmField val salepage_awoo_tag_view = R.id.salepage_awoo_tag_view
    @JvmField val actionbar_toggle_btn = R.id.actionbar_toggle_btn
    @JvmField val actionbar_shop_text = R.id.actionbar_shop_text
}

object MainLayouts {
    @JvmField val activity_main = R.layout.activity_main
}

object MainStrings {
    @JvmField val leaving_app = R.string.leaving_app
    @JvmField val fa_home = R.string.fa_home
    @JvmField val ok = R.string.ok
    @JvmField val notice = R.string.notice
    @JvmField val shop_closed = R.string.shop_closed
    @JvmField val force_logout_confirm = R.string.force_logout_confirm
    @JvmField val announcement_closeapp = R.string.announcement_closeapp
    @JvmField val announcement_go_update = R.string.announcement_go_update
    @JvmField val announcement_fore_update_title = R.string.announcement_fore_update_title
    @JvmField val announcement_update_title = R.string.announcement_update_title
    @JvmField val cytero_dialog_promotion_i_know = R.string.cytero_dialog_promotion_i_know
}
