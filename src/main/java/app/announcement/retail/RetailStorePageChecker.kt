package app.announcement.retail

import android.content.Context
import app.announcement.base.config.AppConfig

/** Whether a CMS page belongs to the retail store: its code is one of the app's retail-store pages. */
class RetailStorePageChecker(private val context: Context) {
    fun isRetailStorePage(pageCode: String): Boolean =
        pageCode.isNotEmpty() && AppConfig.getRetailStorePageCodes().contains(pageCode)
}
