/*
 * Exposes the promotion tabs' string resource ids as static fields, so Java reads them as
 * ResourceIds.name. Each field holds the same Int as its R.string entry.
 */
package app.promotion.module

import com.torlanix.R

/** The promotion tabs' strings (PromoteTabFragment). */
object ResourceIds {
    /**
     * Holds the list and action bar title strings, then the two header strings.
     */
    @JvmField val fa_promotion_list = R.string.fa_promotion_list
    @JvmField val promotion_discount_actionbar_title = R.string.promotion_discount_actionbar_title
    @JvmField val promotion_discount_header_newest = R.string.promotion_discount_header_newest
    @JvmField val promotion_discount_header_coming_to_end = R.string.promotion_discount_header_coming_to_end
    /**
     * Holds one tab string each for new, come-to-end, crm and region.
     */
    @JvmField val fa_promotion_list_tab_new = R.string.fa_promotion_list_tab_new
    @JvmField val fa_promotion_list_tab_come_to_end = R.string.fa_promotion_list_tab_come_to_end
    @JvmField val fa_promotion_list_tab_crm = R.string.fa_promotion_list_tab_crm
    @JvmField val fa_promotion_list_tab_region = R.string.fa_promotion_list_tab_region
    // UiHelper.kt
    @JvmField val strings_promote_total_qty_discount_price = R.string.strings_promote_total_qty_discount_price
    /**
     * Discount price and discount rate forms for total quantity and for total price, then the
     * one-dollar rate.
     */
    @JvmField val strings_promote_total_qty_discount_rate = R.string.strings_promote_total_qty_discount_rate
    @JvmField val strings_promote_total_price_discount_price = R.string.strings_promote_total_price_discount_price
    @JvmField val strings_promote_total_price_discount_rate = R.string.strings_promote_total_price_discount_rate
    @JvmField val strings_promote_one_dollar_discount_rate = R.string.strings_promote_one_dollar_discount_rate
}
