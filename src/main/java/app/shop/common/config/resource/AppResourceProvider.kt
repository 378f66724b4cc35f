package app.shop.common.config.resource

import android.content.res.Resources
import app.announcement.ApiClientInitializer

/** The app's resources, for views that pick colours before they have a theme of their own. */
class AppResourceProvider private constructor() {
    fun getResources(): Resources = ApiClientInitializer.getResources()

    companion object {
        private val instance = AppResourceProvider()

        @JvmStatic
        fun getInstance(): AppResourceProvider = instance
    }
}
