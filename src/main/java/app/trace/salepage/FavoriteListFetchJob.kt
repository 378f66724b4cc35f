/*
 * Loads the shop's favorite sale pages through a GraphQL query and pushes them into the trace
 * fragment's list. A feature flag picks the persisted-query or the regular BFF client, and the
 * query runs on the IO dispatcher with buffering. FavoriteListFlow wraps the response flow and
 * maps each response to a list of FavoriteSalePage. The anonymous collector then updates the empty
 * view, the adapter and FavoriteSalePageHelper. Errors are optionally reported and show the empty
 * view, cancellation is rethrown, and the progress bar is hidden however the call ends.
 */
package app.trace.salepage

import android.view.View
import app.announcement.base.config.AppConfig
import app.api.coroutines.ApiClientCoroutines
import app.api.helper.FavoriteSalePageHelper
import app.data.FeatureFlags
import app.data.model.favorite.FavoriteSalePage
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toFlow
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.TraceTelreMexFragment
import app.common.util.ext.reportError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.CancellationException

class FavoriteListFetchJob(
        private val reportErrors: Boolean,
        private val fragment: TraceTelreMexFragment
) {

    class FavoriteListFlow constructor(
            private val flow: Flow<Response<FavoriteListQuery.Data>>
    ): Flow<List<FavoriteSalePage>?> {

        override suspend fun collect(collector: FlowCollector<List<FavoriteSalePage>?>) {
            flow.collect(
                    FavoriteListMapper(
                            collector
                    )
            )
        }

        class FavoriteListMapper constructor(
                private val downstream: FlowCollector<List<FavoriteSalePage>?>
        ): FlowCollector<Response<FavoriteListQuery.Data>> {

            override suspend fun emit(value: Response<FavoriteListQuery.Data>) {
                // A missing data or favorite field emits null rather than an empty list; null
                // entries inside the list are dropped.
                downstream.emit(value.data?.favorite?.filterNotNull()?.map { FavoriteSalePage(it) })
            }
        }
    }

    suspend operator fun invoke() {
        try {
            val query = FavoriteListQuery(AppConfig.AppSession.getShopId())
            val flow = if (FeatureFlags.usePersistedQuery) {
                val queryCall = ApiClientCoroutines.bffPersistedQueryClient
                        .query(query)
                // flowOn moves only the upstream query onto IO, so collection and the view updates
                // below stay in the caller's context; buffer lets the two sides run apart.
                queryCall.toFlow().flowOn(Dispatchers.IO).buffer()
            } else {
                val client = ApiClientCoroutines.bffClient
                client.query(query)
                        .toFlow()
                        .flowOn(Dispatchers.IO)
                        .buffer()
            }
            FavoriteListFlow(
                    flow = flow
            ).collect(object : FlowCollector<List<FavoriteSalePage>?>{
                override suspend fun emit(value: List<FavoriteSalePage>?) {
                    // Hidden first, so a null value leaves the empty view hidden and the adapter
                    // untouched.
                    fragment.binding.emptyView.visibility = View.GONE
                    value?.let { traces ->
                        if (traces.isNotEmpty()) {
                            fragment.binding.emptyView.visibility = View.GONE
                        } else {
                            fragment.binding.emptyView.visibility = View.VISIBLE
                        }
                        fragment.run {
                            mAdapter.items = traces.toMutableList()
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                    // The helper receives the value even when it is null.
                    FavoriteSalePageHelper(fragment.activity)
                            .update(value)
                }
            })
        } catch (t: Throwable) {
            if (reportErrors) {
                t.reportError()
            }
            // When reportErrors is set, cancellation is reported as well. It is then rethrown so
            // the coroutine still cancels, and the empty view is shown only for other failures.
            if (t is CancellationException) throw t
            fragment.binding.emptyView.visibility = View.VISIBLE

        } finally {
            // Runs after success, failure or cancellation alike.
            fragment.binding.traceSalepageProgressbar.visibility = View.GONE
        }
    }

}
