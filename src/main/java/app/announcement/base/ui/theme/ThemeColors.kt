package app.announcement.base.ui.theme

/** The theme's colour names. This shop's theme defines no sub-theme colour, so callers use their fallback. */
object ThemeColors {
    @JvmStatic
    fun getSubThemeColor(): String? = null

    /** The pages' background (the product detail screen): white. */
    @JvmStatic
    fun getBackgroundColor(): Int = android.graphics.Color.WHITE
}
