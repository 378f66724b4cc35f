package app.core.restock.helper

import android.content.Context
import app.announcement.analytics.Analytics
import app.core.backinstock.service.BackInStockNotifier

/** The product page's back-in-stock alert of a page without SKUs: add, cancel, or log in first. */
class SoldOutHelper(context: Context) : BackInStockNotifier(context) {
    /** The analytics event of an alert added or cancelled, when set. */
    @JvmField var trackCategory: String? = null
    @JvmField var trackLabel: String? = null

    fun addAlert(salePageId: String, skuId: String, onDone: MemberCallback) {
        track("AddBackInStockAlert")
        subscribeMember(salePageId, skuId, onDone)
    }

    fun cancelAlert(salePageId: String, skuId: String, onDone: MemberCallback) {
        track("CancelBackInStockAlert")
        cancel(salePageId, skuId, onDone)
    }

    private fun track(action: String) {
        trackCategory?.let { Analytics.getInstance().trackEvent(it, action, trackLabel) }
    }
}
