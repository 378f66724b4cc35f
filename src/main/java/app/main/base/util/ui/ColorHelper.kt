package app.main.base.util.ui

/**
 * The colours a screen draws with. The shop's theme sets none of its own here, so each colour is
 * the one the screen asks for.
 */
class ColorHelper private constructor() {

    /** The theme's main colour in place of the given one. */
    fun applyThemeColor(color: Int): Int = color

    /** The theme's text colour in place of the given one. */
    fun applyDefaultTextColor(color: Int): Int = color

    /** The theme's highlight (selected tab) colour in place of the given one. */
    fun highlightColor(color: Int): Int = color

    /** The theme's text colour in place of the given one (the promotion tabs). */
    fun textColor(color: Int): Int = color

    companion object {
        private val instance = ColorHelper()

        @JvmStatic
        fun getInstance(): ColorHelper = instance
    }
}
