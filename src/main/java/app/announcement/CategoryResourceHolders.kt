/*
 * Copies colour resource ids from the generated R class into @JvmField fields of AppColors, which
 * Java reads as static fields.
 */
package app.announcement

import com.torlanix.R

// category list (TelreMexFragment): its strings, colours and pictures

object AppColors {
    /**
     * These are colour ids, not ARGB values: a caller resolves one with ContextCompat.getColor
     * before painting with it.
     */
    @JvmField val cms_color_regularRed = R.color.cms_color_regularRed
    @JvmField val cms_color_black_20 = R.color.cms_color_black_20
    @JvmField val default_sub_theme_color = R.color.default_sub_theme_color
    // cart (loyalty points)
    @JvmField val shoppingcart_non_use_next_step = R.color.shoppingcart_non_use_next_step
    // UiHelper.kt
    @JvmField val default_main_theme_color = R.color.default_main_theme_color
    @JvmField val cms_color_black_40 = R.color.cms_color_black_40
    @JvmField val cms_color_regularBlue = R.color.cms_color_regularBlue
    @JvmField val cms_color_black = R.color.cms_color_black
    @JvmField val cms_color_white = R.color.cms_color_white
    // product reviews (ReadMoreSpan)
}

