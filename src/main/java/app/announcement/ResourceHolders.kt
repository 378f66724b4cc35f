/*
 * Copies view, layout, string and drawable resource ids from the generated R class into @JvmField
 * fields of four objects, so Java reads each as a static field. The values are ids read once when
 * each object is first used, not views or text. Callers resolve them, for example with
 * findViewById, getString or ContextCompat.getDrawable. A field whose resource is renamed or
 * removed stops the build until this file changes with it.
 */
package app.announcement

import com.torlanix.R

/**
 * These are view ids. findViewById returns null when the searched hierarchy holds no view with the
 * id, so a caller must search the view or activity whose layout has it.
 */
object AppIds {
    /**
     * content_frame, activity_main_root_view and activity_main_toolbar are ids of views, while
     * MainLayouts.activity_main below is the layout id itself.
     */
    @JvmField val content_frame = R.id.content_frame
    @JvmField val activity_main_root_view = R.id.activity_main_root_view
    @JvmField val activity_main_toolbar = R.id.activity_main_toolbar
    // CMS page (CustomPageFragment, CmsPageController)
    @JvmField val container = R.id.container
    @JvmField val floating_toolbox = R.id.floating_toolbox
    @JvmField val invisible_sale_page_fixed_side_btn_layout = R.id.invisible_sale_page_fixed_side_btn_layout
    @JvmField val invisible_sale_page_top_btn = R.id.invisible_sale_page_top_btn
    @JvmField val progressbar = R.id.progressbar
    @JvmField val retail_store_status_section = R.id.retail_store_status_section
    @JvmField val retail_store_status_section_guide_line = R.id.retail_store_status_section_guide_line
    @JvmField val cms_page_recycler_view = R.id.cms_page_recycler_view
    @JvmField val cms_page_retry = R.id.cms_page_retry
    // PX shop home (px)
    @JvmField val px_shop_main_tab = R.id.px_shop_main_tab
    @JvmField val px_shop_main_view_pager = R.id.px_shop_main_view_pager
    // category list (TelreMexFragment)
    @JvmField val telremex_empty_img = R.id.telremex_empty_img
    @JvmField val salepage_list_radiogroup = R.id.salepage_list_radiogroup
    /**
     * recyclerview is likewise a generic id, distinct from cms_page_recycler_view and
     * fragment_product_second_screen_recyclerview, each of which is its own id.
     */
    @JvmField val recyclerview = R.id.recyclerview
    @JvmField val ptr_layout = R.id.ptr_layout
    @JvmField val salepage_list_tabbar = R.id.salepage_list_tabbar
    @JvmField val shop_brand_view = R.id.shop_brand_view
    @JvmField val shop_brand_bottom = R.id.shop_brand_bottom
    @JvmField val touch_detect_container = R.id.touch_detect_container
    @JvmField val salepage_list_filter_button = R.id.salepage_list_filter_button
    @JvmField val salepage_list_orderby_button = R.id.salepage_list_orderby_button
    @JvmField val salepage_awoo_tag_view = R.id.salepage_awoo_tag_view
    @JvmField val actionbar_toggle_btn = R.id.actionbar_toggle_btn
    @JvmField val actionbar_shop_text = R.id.actionbar_shop_text
    // product cards of the lists (app.category.viewlookup, the card text finders)
    @JvmField val product_card_title = R.id.product_card_title
    @JvmField val product_card_price = R.id.product_card_price
    @JvmField val product_card_suggest_price = R.id.product_card_suggest_price
    @JvmField val product_card_product_img = R.id.product_card_product_img
    @JvmField val product_card_fav_button = R.id.product_card_fav_button
    @JvmField val product_card_add_to_shopping_cart = R.id.product_card_add_to_shopping_cart
    // awoo tag view (AwooTagView, its lookups and AwooTagChipGroupProvider)
    @JvmField val awoo_u_r_looking = R.id.awoo_u_r_looking
    @JvmField val awoo_scroll_view = R.id.awoo_scroll_view
    @JvmField val awoo_looking_tag_list = R.id.awoo_looking_tag_list
    @JvmField val awoo_tag_list_multi_line = R.id.awoo_tag_list_multi_line
    @JvmField val awoo_tag_list = R.id.awoo_tag_list
    // the sale page's awoo tag row (ProductAwooTagViewHolder)
    @JvmField val product_awoo_tag = R.id.product_awoo_tag
    // bottom bar items (BottomNavigationViewProvider)
    @JvmField val navigation_home = R.id.navigation_home
    @JvmField val navigation_memberzone = R.id.navigation_memberzone
    @JvmField val navigation_search = R.id.navigation_search
    @JvmField val navigation_shoppingcart = R.id.navigation_shoppingcart
    @JvmField val navigation_trace = R.id.navigation_trace
    // UiHelper.kt
    @JvmField val snackbar_text = R.id.snackbar_text
    // product detail screen (ProductSecondScreenFragment) and its review rows (app/product)
    @JvmField val fragment_product_second_screen_recyclerview = R.id.fragment_product_second_screen_recyclerview
    @JvmField val fragment_product_second_screen_tablayout = R.id.fragment_product_second_screen_tablayout
    @JvmField val fragment_product_second_screen_gap_view = R.id.fragment_product_second_screen_gap_view
    @JvmField val fragment_product_second_screen_pull_down_hint = R.id.fragment_product_second_screen_pull_down_hint
    @JvmField val fragment_product_second_screen_webview_zoom_button = R.id.fragment_product_second_screen_webview_zoom_button
    @JvmField val fragment_product_second_screen_webview_zoom_image = R.id.fragment_product_second_screen_webview_zoom_image
    @JvmField val product_review_footer_text = R.id.product_review_footer_text
    @JvmField val product_review_header = R.id.product_review_header
    @JvmField val product_review_header_star_level = R.id.product_review_header_star_level
    @JvmField val product_review_header_reviews_qty = R.id.product_review_header_reviews_qty
    @JvmField val product_review_user_name = R.id.product_review_user_name
    @JvmField val product_review_star_level = R.id.product_review_star_level
    @JvmField val product_review_sku_name = R.id.product_review_sku_name
    @JvmField val sku_divider = R.id.sku_divider
    @JvmField val product_review_datetime = R.id.product_review_datetime
    @JvmField val product_review_content = R.id.product_review_content
    @JvmField val product_review_content_more = R.id.product_review_content_more
    @JvmField val product_review_content_divider = R.id.product_review_content_divider
}

/**
 * A layout id, for setContentView or inflate; unlike AppIds.activity_main_root_view, it names the
 * whole layout file.
 */
object MainLayouts {
    @JvmField val activity_main = R.layout.activity_main
}

/**
 * ok and fa_home here are the same R.string ids as AnalyticsStrings.ok and
 * AnalyticsStrings.fa_home, and ok is also StringResourceIds.ok.
 */
object MainStrings {
    @JvmField val leaving_app = R.string.leaving_app
    @JvmField val fa_home = R.string.fa_home
    @JvmField val ok = R.string.ok
    @JvmField val notice = R.string.notice
    @JvmField val shop_closed = R.string.shop_closed
    @JvmField val force_logout_confirm = R.string.force_logout_confirm
    @JvmField val announcement_closeapp = R.string.announcement_closeapp
    /**
     * announcement_fore_update_title and announcement_update_title are two separate string
     * resources; editing one leaves the other.
     */
    @JvmField val announcement_go_update = R.string.announcement_go_update
    @JvmField val announcement_fore_update_title = R.string.announcement_fore_update_title
    @JvmField val announcement_update_title = R.string.announcement_update_title
    @JvmField val cytero_dialog_promotion_i_know = R.string.cytero_dialog_promotion_i_know
}

// The PX shop home (PxShopMainFragment): its tab background (its strings and layout are with
// the CMS page's, in CmsResourceHolders.kt).

object AppDrawables {
    /**
     * These are drawable ids; a caller resolves one with ContextCompat.getDrawable or sets it with
     * setBackgroundResource or setImageResource.
     */
    @JvmField val bg_px_shop_main_custom_tab = R.drawable.bg_px_shop_main_custom_tab
    @JvmField val bg_null_category = R.drawable.bg_null_category
    // UiHelper.kt
    @JvmField val btn_sku = R.drawable.btn_sku
    @JvmField val btn_sku_disabled = R.drawable.btn_sku_disabled
    @JvmField val btn_item_addtocart = R.drawable.btn_item_addtocart
    @JvmField val btn_item_soldout = R.drawable.btn_item_soldout
}
