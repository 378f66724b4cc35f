package app.core.base.config.provider

import app.shop.setting.ShopSetting

/**
 * What the app provides to its parts: the shop's setting.
 */
class ApplicationProvider private constructor() {
    fun getShopSetting() = ShopSetting

    companion object {
        private val instance = ApplicationProvider()

        @JvmStatic
        fun getInstance(): ApplicationProvider = instance
    }

    // category list (TelreMexRepo): the application context
    val providerAppContext: android.content.Context
        get() = app.announcement.ApiClientInitializer.context
}
