package app.ui.helper

import app.core.base.ui.theme.ThemeHelper

/** The theme's colours (UiHelper.kt's getThemeSubColor). */
object ColorProvider {
    fun mainColor(): Int = ThemeHelper.instance().themeValue()
}
