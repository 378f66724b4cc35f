/*
 * Copies string resource ids, and two layout ids, from the generated R class into @JvmField fields
 * of two objects, so Java callers read each as a static field and Kotlin callers as a property.
 * Each value is an Int id, not the text: callers still resolve it with getString on a Context or
 * Resources. Values are read once, when the object is first used. A field whose resource is
 * renamed or removed stops the build until this file changes with it.
 */
package app.announcement

import com.torlanix.R

// The CMS page (CustomPageFragment, CmsPageController) and the PX shop home (PxShopMainFragment):
// their strings and layouts.

object AnalyticsStrings {
    // product page tags (AbsDataDroidProductActivity, PromotionHelper)
    @JvmField val product_tags_target_region = R.string.product_tags_target_region
    /**
     * promotion_member_loyalty and loyalty point to two different string resources; changing the
     * text of one leaves the other unchanged.
     */
    @JvmField val promotion_member_loyalty = R.string.promotion_member_loyalty
    @JvmField val loyalty = R.string.loyalty
    @JvmField val product_tags_points_pay = R.string.product_tags_points_pay
    @JvmField val product_tags_app_only_promotion = R.string.product_tags_app_only_promotion
    @JvmField val product_tag_exclusives = R.string.product_tag_exclusives
    @JvmField val product_tag_regular_order = R.string.product_tag_regular_order
    @JvmField val product_tag_partial_pickup = R.string.product_tag_partial_pickup
    @JvmField val product_tag_gift_with_purchase = R.string.product_tag_gift_with_purchase
    @JvmField val product_tag_purchase_extra = R.string.product_tag_purchase_extra
    @JvmField val product_tag_oversea_shipping = R.string.product_tag_oversea_shipping
    /**
     * Callers name each field directly, so removing one compiles only once no Java or Kotlin code
     * reads it.
     */
    @JvmField val salepage_not_available = R.string.salepage_not_available
    // TelriNex reminder (TelriNexReminderClickListener, ActionClickListener)
    @JvmField val fa_retail_store_delivery_trades_order_click_to_close = R.string.fa_retail_store_delivery_trades_order_click_to_close
    /**
     * Expand, collapse and close are three separate ids; editing one of them in the resources
     * changes only that one string.
     */
    @JvmField val fa_retail_store_delivery_trades_order_click_to_expand = R.string.fa_retail_store_delivery_trades_order_click_to_expand
    @JvmField val fa_retail_store_delivery_trades_order_click_to_collapse = R.string.fa_retail_store_delivery_trades_order_click_to_collapse
    @JvmField val fa_retail_store_delivery_trades_order_list = R.string.fa_retail_store_delivery_trades_order_list
    @JvmField val fa_retail_store_delivery_trades_order_confirm = R.string.fa_retail_store_delivery_trades_order_confirm
    @JvmField val hiddenpage_turn_back_dialog_button = R.string.hiddenpage_turn_back_dialog_button
    @JvmField val hiddenpage_turn_back_dialog_message = R.string.hiddenpage_turn_back_dialog_message
    /**
     * ok here holds the same id as MainStrings.ok and StringResourceIds.ok, all R.string.ok;
     * editing that resource changes the text read through all three.
     */
    @JvmField val ok = R.string.ok
    // promotion tabs (PromoteTabFragment)
    @JvmField val ga_category_promotion_discount_list = R.string.ga_category_promotion_discount_list
    @JvmField val ga_action_promotion_discount_list_change_tab = R.string.ga_action_promotion_discount_list_change_tab
    @JvmField val ga_label_promotion_discount_list_newest_tab = R.string.ga_label_promotion_discount_list_newest_tab
    @JvmField val ga_label_promotion_discount_list_coming_to_end_tab = R.string.ga_label_promotion_discount_list_coming_to_end_tab
    @JvmField val ga_label_promotion_discount_list_member_loyalty_tab = R.string.ga_label_promotion_discount_list_member_loyalty_tab
    @JvmField val cancel = R.string.cancel
    @JvmField val ga_fillin_shoppingcart_data = R.string.ga_fillin_shoppingcart_data
    @JvmField val ga_shoppingcart_pay_finish = R.string.ga_shoppingcart_pay_finish
    @JvmField val retry = R.string.retry
    @JvmField val cms_page_load_failed = R.string.cms_page_load_failed
    /**
     * fa_home is also MainStrings.fa_home, the same R.string.fa_home id.
     */
    @JvmField val fa_home = R.string.fa_home
    @JvmField val search_filter = R.string.search_filter
    @JvmField val brackets = R.string.brackets
    @JvmField val fa_custom_page = R.string.fa_custom_page
    @JvmField val fa_share_button = R.string.fa_share_button
    @JvmField val fa_sale_page_category = R.string.fa_sale_page_category
    @JvmField val fa_sale_page = R.string.fa_sale_page
    @JvmField val salepage_category = R.string.salepage_category
    @JvmField val ga_data_category_favorite_telremex = R.string.ga_data_category_favorite_telremex
    @JvmField val ga_data_category_favorite_homepage_pagesalepagelist = R.string.ga_data_category_favorite_homepage_pagesalepagelist
    @JvmField val salepage_list_serial = R.string.salepage_list_serial
    // UiHelper.kt
    @JvmField val product_salepage_review_summary_qty = R.string.product_salepage_review_summary_qty
    // the product page's add-to-cart button opened from the cart (ShoppingCartAddShoppingCartBtn)
    @JvmField val btn_label_selling_not_start = R.string.btn_label_selling_not_start
    @JvmField val btn_label_addtocart = R.string.btn_label_addtocart
    // product detail screen and reviews (ProductSecondScreenFragment, app/product, ProductAllReviewFragment)
    @JvmField val product_plus_stickytab_detail = R.string.product_plus_stickytab_detail
    /**
     * The three stickytab strings, detail, info and recommand, have matching
     * ga_label_product_page_tab fields below; renaming one tab's resource leaves its analytics
     * label as it was.
     */
    @JvmField val product_plus_stickytab_info = R.string.product_plus_stickytab_info
    @JvmField val product_plus_stickytab_recommand = R.string.product_plus_stickytab_recommand
    @JvmField val product_salepage_salepageid_title = R.string.product_salepage_salepageid_title
    @JvmField val product_selling_point = R.string.product_selling_point
    @JvmField val product_spec = R.string.product_spec
    @JvmField val product_nununi_product_title = R.string.product_nununi_product_title
    @JvmField val shop_related_products = R.string.shop_related_products
    @JvmField val ga_category_product_page = R.string.ga_category_product_page
    @JvmField val ga_action_product_page_click_switch_tab = R.string.ga_action_product_page_click_switch_tab
    @JvmField val ga_label_product_page_tab_detail = R.string.ga_label_product_page_tab_detail
    @JvmField val ga_label_product_page_tab_info = R.string.ga_label_product_page_tab_info
    @JvmField val ga_label_product_page_tab_recommend = R.string.ga_label_product_page_tab_recommend
    @JvmField val fa_salepage_review_content = R.string.fa_salepage_review_content
    @JvmField val fa_salepage_review_title = R.string.fa_salepage_review_title
    @JvmField val ga_data_category_favorite_productpage_relate_product = R.string.ga_data_category_favorite_productpage_relate_product
    @JvmField val product_salepage_review_all_review_list_title = R.string.product_salepage_review_all_review_list_title
}

/**
 * These are layout ids, passed to inflate or setContentView; they are distinct from the view ids
 * in AppIds even where names share a prefix, such as invisible_sale_page and
 * invisible_sale_page_top_btn.
 */
object AppLayouts {
    @JvmField val invisible_sale_page = R.layout.invisible_sale_page
    @JvmField val shop_main_layout_px = R.layout.shop_main_layout_px
}
