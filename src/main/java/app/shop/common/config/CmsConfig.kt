package app.shop.common.config

import android.app.Application

class CmsConfig(val application: Application, val isEnabled: Boolean) {
    companion object {
        @JvmStatic
        var instance: CmsConfig? = null

        // category list (TelreMexPresenter): the CMS settings, a plain one before the app sets them
        @JvmName("requireInstance")
        fun getInstance(): CmsConfig = instance
            ?: CmsConfig(app.announcement.ApiClientInitializer.context.applicationContext as Application, false).also { instance = it }
    }

    // category list (TelreMexPresenter): whether lists show the awoo tag chips; the product page's
    // staff-board works too (the app's showTagCategory setting)
    var isShowTagCategory: Boolean = app.announcement.base.config.AppConfig.isShowTagCategory
}
