package i.b.a.y

import app.announcement.base.config.AppConfig

object a {
    /** Whether the main route opens only the main page, in a fresh task (setting "mainPageOnly"). */
    @JvmStatic
    fun isMainPageOnly(): Boolean = AppConfig.isMainPageOnly()

    /** Whether the text is null or empty (the product page's member-tier tag). */
    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
