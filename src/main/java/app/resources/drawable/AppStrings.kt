/*
 * Exposes string resource ids as static fields, each equal to its R.string entry. The first group
 * covers the blur dialog's buttons, product-page tracking and the favourite toasts. UiHelper.kt's
 * dialog and sold-out strings follow.
 */
package app.resources.drawable

import com.torlanix.R

object AppStrings {
    /**
     * The blur notify dialog's login and cancel buttons.
     */
    @JvmField val blur_notify_dialog_login_button = R.string.blur_notify_dialog_login_button
    @JvmField val blur_notify_dialog_cancel_button = R.string.blur_notify_dialog_cancel_button
    /**
     * The ga_ strings come in two pairs: the product page action and category, then the favourite
     * add and remove data actions.
     */
    @JvmField val ga_action_product_page_add_to_trace = R.string.ga_action_product_page_add_to_trace
    @JvmField val ga_category_product_page = R.string.ga_category_product_page
    @JvmField val ga_data_action_favorite_add_trace = R.string.ga_data_action_favorite_add_trace
    @JvmField val ga_data_action_favorite_remove_trace = R.string.ga_data_action_favorite_remove_trace
    /**
     * Toast texts for adding and cancelling a favourite.
     */
    @JvmField val toast_favorite_add_success = R.string.toast_favorite_add_success
    @JvmField val toast_favorite_cancel = R.string.toast_favorite_cancel
    @JvmField val ok = R.string.ok
    @JvmField val cancel = R.string.cancel
    // UiHelper.kt
    @JvmField val dialog_i_know = R.string.dialog_i_know
    /**
     * The coupon offline dialog's message and its two buttons.
     */
    @JvmField val coupon_offline_dialog_unrecover_msg = R.string.coupon_offline_dialog_unrecover_msg
    @JvmField val coupon_offline_dialog_ok = R.string.coupon_offline_dialog_ok
    @JvmField val coupon_offline_dialog_cancel = R.string.coupon_offline_dialog_cancel
    @JvmField val shopping_cart_navi_to_home = R.string.shopping_cart_navi_to_home
    @JvmField val move_to_fav_and_delete_item_dialog_title = R.string.move_to_fav_and_delete_item_dialog_title
    /**
     * Sold-out texts: out of stock, no restock, restock and the back-in-stock alert.
     */
    @JvmField val salepage_sold_out_out_of_stock = R.string.salepage_sold_out_out_of_stock
    @JvmField val salepage_sold_out_no_restock = R.string.salepage_sold_out_no_restock
    @JvmField val salepage_sold_out_restock = R.string.salepage_sold_out_restock
    @JvmField val salepage_sold_out_back_in_stock_alert = R.string.salepage_sold_out_back_in_stock_alert
}
