/*
 * Deletes one favorite sale page on the server and, on success, syncs local state and sends
 * tracking events. The delete runs on the IO dispatcher. Afterwards the adapter's current items go
 * to FavoriteSalePageHelper, and the empty view is shown if none remain. An event-bus string, a GA
 * event and a remove-from-favorite event follow. Failures are optionally reported and then
 * swallowed, except cancellation, which is rethrown.
 */
package app.trace.salepage

import android.view.View
import app.R
import app.api.coroutines.deleteTraceItem
import app.api.helper.FavoriteSalePageHelper
import app.data.model.favorite.FavoriteSalePage
import app.announcement.analytics.Analytics
import com.torlanix.trace.TraceTelreMexFragment
import app.common.util.ext.reportError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import de.greenrobot.event.EventBus
import java.util.concurrent.CancellationException

class FavoriteToggleJob(
        private val reportErrors: Boolean,
        private val favoriteItem: FavoriteSalePage,
        private val fragment: TraceTelreMexFragment,
        private val position: Int,
        private val traceId: String
) {

    suspend operator fun invoke() {
        try {
            // A missing salePageId or shopId ends the job before any request is made.
            val salePageId = favoriteItem.salePageId ?: return
            val shopId = favoriteItem.shopId ?: return
            val result = withContext(Dispatchers.IO) {
                deleteTraceItem(
                        salePageId = salePageId,
                        shopId = shopId
                )
            }
            if (result.isSuccessful) {
                val traces = fragment.mAdapter.items
                FavoriteSalePageHelper(fragment.activity)
                        .update(traces)
                if (traces.isEmpty()) {
                    fragment.binding.emptyView.visibility = View.VISIBLE
                }

                EventBus.getDefault()
                        .post("onTraceItemAddOrRemoveSuccess")
                Analytics.getInstance().sendGaEvent(
                    fragment.getString(R.string.ga_data_category_favorite_trace),
                    traceId,
                    salePageId.toString())
                // price!! throws when price is null, after the GA event above was already sent;
                // the catch below then handles it like any other failure.
                Analytics.getInstance().sendRemoveFromFavoriteEvent(
                    salePageId.toString(),
                    favoriteItem.title,
                    favoriteItem.price!!.toDouble(),
                    null,
                    favoriteItem.imageUrl)
            }

        } catch (t: Throwable) {
            if (reportErrors) {
                t.reportError()
            }
            // Cancellation is still rethrown so the calling coroutine stops; every other error
            // ends here silently.
            if (t is CancellationException) throw t

        }
    }

}
