package app.announcement

import com.torlanix.R

// The CMS page (CustomPageFragment, CmsPageController) and the PX shop home (PxShopMainFragment):
// their strings and layouts.

object AnalyticsStrings {
    @JvmField val hiddenpage_turn_back_dialog_button = R.string.hiddenpage_turn_back_dialog_button
    @JvmField val hiddenpage_turn_back_dialog_message = R.string.hiddenpage_turn_back_dialog_message
    @JvmField val ok = R.string.ok
    @JvmField val retry = R.string.retry
    @JvmField val cms_page_load_failed = R.string.cms_page_load_failed
    @JvmField val fa_home = R.string.fa_home
}

object AppLayouts {
    @JvmField val invisible_sale_page = R.layout.invisible_sale_page
    @JvmField val shop_main_layout_px = R.layout.shop_main_layout_px
}
