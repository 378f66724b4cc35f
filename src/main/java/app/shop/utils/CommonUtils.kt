/*
 * Builds ShopInfo from the settings' shop id and app version plus the package name, and holds a
 * list helper.
 */
package app.shop.utils

import android.content.Context
import app.announcement.base.config.AppConfig

data class ShopInfo(val shopId: Int, val packageName: String, val appVersion: String)

object CommonUtils {
    @JvmStatic
    fun createShopInfo(context: Context): ShopInfo =
        ShopInfo(AppConfig.getShopId(), context.packageName, AppConfig.getAppVersion())

    /** Removes, in place, every element that the predicate accepts. */
    @JvmStatic
    fun <T> removeWhere(list: MutableList<T>, predicate: (T) -> Boolean) {
        // The standard removeAll tests each element once.
        list.removeAll(predicate)
    }
}
