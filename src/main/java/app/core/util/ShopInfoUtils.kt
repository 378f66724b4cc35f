package app.core.util

import android.content.Context

/** The shop's information the app keeps (the shop home stores the name when it loads). */
object ShopInfoUtils {
    /** The shop's name, or "" before the shop home has loaded it. */
    @JvmStatic
    fun getShopName(context: Context): String =
        context.getSharedPreferences("com.torlanix.ShopInfo", Context.MODE_PRIVATE).getString("com.torlanix.shopinfo.key", "") ?: ""
}
