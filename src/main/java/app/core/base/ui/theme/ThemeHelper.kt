package app.core.base.ui.theme

import android.content.Context
import app.announcement.ApiClientInitializer

/** The theme's colours. This shop has no theme colours of its own, so colours are as given. */
class ThemeHelper private constructor() {
    /** The colour in the theme; the given colour when the theme does not change it. */
    fun getThemedColor(color: Int): Int = color

    /** A CMS colour in the theme. */
    fun getCmsColor(color: Int): Int = getThemedColor(color)

    /** The colour resource's colour in the theme. */
    fun getColor(context: Context, colorRes: Int): Int = getThemedColor(context.getColor(colorRes))

    // activity page (ActivityDetailActivity): the colour resource's colour in the given theme
    fun getThemeColor(type: shop.app.base.common.theme.ThemeType, colorRes: Int): Int =
        getColor(ApiClientInitializer.context, colorRes)

    // shop information page (ShopInformationObserver): the colour of a theme colour key (ColorKeys)
    fun getThemeColor(colorKey: Int): Int = getColor(ApiClientInitializer.context, colorKey)

    // UiHelper.kt: with no theme colours of the shop's own, a colour in the theme is the colour
    // given, and a theme colour with a default is the default colour resource's colour.
    fun themed(color: Int): Int = getThemedColor(color)

    fun themedColor(color: Int): Int = getThemedColor(color)

    fun tintColor(color: Int): Int = getThemedColor(color)

    fun themedOrDefault(color: Int, defaultColorRes: Int): Int = ApiClientInitializer.getResources().getColor(defaultColorRes, null)

    fun themeColor(color: Int, defaultColorRes: Int): Int = themedOrDefault(color, defaultColorRes)

    /** The theme's main colour. */
    fun themeValue(): Int = ApiClientInitializer.getResources().getColor(com.torlanix.R.color.default_main_theme_color, null)

    companion object {
        private val instance = ThemeHelper()

        @JvmStatic
        fun getInstance(): ThemeHelper = instance

        @JvmStatic
        fun instance(): ThemeHelper = instance

        // product page: the page's background, and the sub theme colour (0: none of its own)
        @JvmStatic
        fun getBackgroundColor(): Int = ApiClientInitializer.context.getColor(com.torlanix.R.color.white)

        @JvmStatic
        fun getSubThemeColor(): Int = 0
    }
}

/** The main tabs' shared context. */
class MainTabs private constructor() {
    companion object {
        private val instance = MainTabs()

        @JvmStatic
        fun getInstance(): MainTabs = instance

        @JvmStatic
        fun getAppContext(): Context = ApiClientInitializer.context
    }
}
