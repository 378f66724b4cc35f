package app.core.base.util.ui

import app.announcement.ApiClientInitializer

/** Colours for the drawables the pages draw. */
class DrawableHelper private constructor() {
    /** The theme's colour, or the default colour resource's when the theme has none (0). */
    fun resolveColor(themeColor: Int, defaultColorRes: Int): Int =
        if (themeColor != 0) themeColor else ApiClientInitializer.context.getColor(defaultColorRes)

    companion object {
        private val instance = DrawableHelper()

        @JvmStatic
        fun getInstance(): DrawableHelper = instance
    }
}
