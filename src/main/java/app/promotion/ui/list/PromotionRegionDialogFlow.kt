package app.promotion.ui.list

import android.view.View
import androidx.lifecycle.LiveDataScope
import app.api.coroutines.ApiClientCoroutines
import app.common.util.ext.reportError
import app.announcement.base.config.AppConfig

/**
 * Query the "content of the dialog" and emit it.
 * Access the API by taking the `promotionId` and `regionId`.
 *
 * @param showError whether or not to report the error after receiving it.
 * @param loadingView the loadingView in the current page, hidden when finished.
 */
suspend fun LiveDataScope<String>.promotionRegionDialogFlow(
    showError: Boolean,
    promotionId: Int,
    regionId: Int,
    loadingView: View
) {
    try {
        // A missing data or prompt still emits, as an empty string.
        emit(
            ApiClientCoroutines
                .getPromotionAdditionalInfo(promotionId, AppConfig.getShopId())
                .data
                ?.prompt?.message.orEmpty()
        )
    } catch (e: Throwable) {
        // Nothing is emitted on failure. The error is reported only when showError is set.
        if (showError) {
            reportError(e)
        }
    } finally {
        // Runs after success, failure or cancellation, so the loading view is always hidden.
        loadingView.visibility = View.GONE
    }
}
