/*
 * Copies the product detail screen's layout and dimension resource ids from the generated R class
 * into @JvmField fields, which Java reads as static fields. The values are ids, read once when
 * each object is first used; a renamed resource breaks the build here.
 */
package app.announcement

import com.torlanix.R

// The product detail screen (ProductSecondScreenFragment): its layouts and dimensions.

object Layouts {
    @JvmField val fragment_product_second_screen = R.layout.fragment_product_second_screen
    @JvmField val viewholder_product_tab = R.layout.viewholder_product_tab
    @JvmField val viewholder_product_youtube = R.layout.viewholder_product_youtube
    @JvmField val viewholder_product_webview = R.layout.viewholder_product_webview
    @JvmField val viewholder_product_simple_header = R.layout.viewholder_product_simple_header
    @JvmField val viewholder_product_simple_text = R.layout.viewholder_product_simple_text
    @JvmField val viewholder_product_dotted_textview = R.layout.viewholder_product_dotted_textview
    @JvmField val viewholder_product_spec = R.layout.viewholder_product_spec
    @JvmField val viewholder_product_review_preview_header = R.layout.viewholder_product_review_preview_header
    @JvmField val viewholder_product_review_preview_content = R.layout.viewholder_product_review_preview_content
    @JvmField val viewholder_product_review_preview_footer = R.layout.viewholder_product_review_preview_footer
    @JvmField val viewholder_product_review_preview_no_review = R.layout.viewholder_product_review_preview_no_review
    @JvmField val viewholder_product_category_tree = R.layout.viewholder_product_category_tree
    @JvmField val viewholder_product_related = R.layout.viewholder_product_related
    @JvmField val viewholder_product_hotsale_section = R.layout.viewholder_product_hotsale_section
    /**
     * viewholder_product_empty and viewholder_product_hotsale_empty are two separate layout files;
     * editing one does not change the other.
     */
    @JvmField val viewholder_product_empty = R.layout.viewholder_product_empty
    @JvmField val viewholder_product_hotsale_empty = R.layout.viewholder_product_hotsale_empty
}

/**
 * These are dimension resource ids, not sizes: a caller converts one to pixels through Resources,
 * for example with getDimensionPixelSize, which applies the screen density.
 */
object Dimens {
    @JvmField val stickytab_height = R.dimen.stickytab_height
    @JvmField val smiddle_margin_top = R.dimen.smiddle_margin_top
    @JvmField val large_margin_top = R.dimen.large_margin_top
    @JvmField val large_space = R.dimen.large_space
    @JvmField val slarge_space = R.dimen.slarge_space
    /**
     * product_second_screen_hotsale_bottom_empty_height is the only dimension named for this
     * screen; the others carry shared margin and space names.
     */
    @JvmField val product_second_screen_hotsale_bottom_empty_height = R.dimen.product_second_screen_hotsale_bottom_empty_height
}
