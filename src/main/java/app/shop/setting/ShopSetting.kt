package app.shop.setting

import android.content.Context
import app.announcement.base.config.AppConfig

/**
 * The shop the app is for.
 */
object ShopSetting {
    @JvmStatic
    var shopId: Int = 0
        private set

    @JvmStatic
    fun init(context: Context) {
        shopId = AppConfig.getShopId()
    }
}
