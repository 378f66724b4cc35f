package app.core.ui.theme

import app.R

/** The theme's colour keys, each a colour resource (ThemeHelper.getThemeColor). */
object ColorKeys {
    @JvmStatic
    fun primary(): Int = R.color.ui_default
}
