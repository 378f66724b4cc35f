package app.shop.common.util.ui

import androidx.annotation.ColorRes

/**
 * The colours the shop's CMS theme sets by name. The app does not load CMS theme colours yet, so
 * every name gives the caller's default colour.
 */
class CmsColor private constructor() {
    @Suppress("UNUSED_PARAMETER")
    fun getCmsColor(name: String, defaultColor: Int, @ColorRes fallbackRes: Int): Int = defaultColor

    companion object {
        private val instance = CmsColor()

        @JvmStatic
        fun getInstance(): CmsColor = instance
    }

    // cart (loyalty points): the theme's button colours, the defaults while no CMS theme is loaded.
    val backgroundColor: Int
        get() = 0xFF1E6FD9.toInt()

    val textColor: Int
        get() = android.graphics.Color.WHITE
}
