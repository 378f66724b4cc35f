package app.announcement

import com.torlanix.R

// category list (TelreMexFragment): its strings, colours and pictures

object AnalyticsStrings {
    @JvmField val search_filter = R.string.search_filter
    @JvmField val brackets = R.string.brackets
    @JvmField val fa_sale_page_category = R.string.fa_sale_page_category
    @JvmField val salepage_category = R.string.salepage_category
    @JvmField val ga_data_category_favorite_telremex = R.string.ga_data_category_favorite_telremex
    @JvmField val ga_data_category_favorite_homepage_pagesalepagelist = R.string.ga_data_category_favorite_homepage_pagesalepagelist
    @JvmField val salepage_list_serial = R.string.salepage_list_serial
}

object AppColors {
    @JvmField val cms_color_regularRed = R.color.cms_color_regularRed
    @JvmField val cms_color_black_20 = R.color.cms_color_black_20
    @JvmField val default_sub_theme_color = R.color.default_sub_theme_color
}

object AppDrawables {
    @JvmField val bg_null_category = R.drawable.bg_null_category
}
