package shop.app.base.common.theme

/** The app's colour theme; the shop has one, the default. */
enum class ThemeType {
    Default;

    companion object {
        @JvmStatic
        fun current(): ThemeType = Default
    }
}
