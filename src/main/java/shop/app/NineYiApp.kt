package shop.app

import android.content.res.Resources
import app.announcement.base.config.AppConfig

/** The running app, as the search results reach it. */
object NineYiApp {
    @JvmStatic
    fun getAppResources(): Resources = AppConfig.application.resources
}
