package app.announcement

import com.torlanix.R

object AppIds {
    @JvmField val content_frame = R.id.content_frame
    @JvmField val activity_main_root_view = R.id.activity_main_root_view
    @JvmField val activity_main_toolbar = R.id.activity_main_toolbar
    // PX shop home (px)
    @JvmField val px_shop_main_tab = R.id.px_shop_main_tab
    @JvmField val px_shop_main_view_pager = R.id.px_shop_main_view_pager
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

// The PX shop home (PxShopMainFragment) and the PX Pay dialogs (px).

object AnalyticsStrings {
    @JvmField val fa_home = R.string.fa_home
}

object AppDrawables {
    @JvmField val bg_px_shop_main_custom_tab = R.drawable.bg_px_shop_main_custom_tab
}

object AppLayouts {
    @JvmField val shop_main_layout_px = R.layout.shop_main_layout_px
}
