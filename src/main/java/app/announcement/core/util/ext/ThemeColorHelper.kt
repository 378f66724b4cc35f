package app.announcement.core.util.ext

import androidx.annotation.ColorInt
import app.shop.common.util.ShopHomeTemplateHolder

/**
 * Colours from the shop's theme: a button takes the theme's accent, else the colour given.
 */
class ThemeColorHelper private constructor() {
    @ColorInt
    fun getButtonColor(@ColorInt defaultColor: Int): Int =
        ShopHomeTemplateHolder.getInstance().template?.colors?.get("accent")
            ?.let { android.graphics.Color.parseColor(it) } ?: defaultColor

    // settings (SwitchLangFragment): the named theme colour, else the colour resource's colour
    @ColorInt
    fun getColor(themeColor: String?, colorRes: Int): Int =
        themeColor?.let { android.graphics.Color.parseColor(it) }
            ?: app.announcement.ApiClientInitializer.context.getColor(colorRes)

    companion object {
        private val instance = ThemeColorHelper()

        @JvmStatic
        fun getInstance(): ThemeColorHelper = instance
    }
}
