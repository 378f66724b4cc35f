package app.announcement.trace

import app.announcement.analytics.Analytics
import app.announcement.base.config.AppConfig
import app.api.coroutines.ApiClientCoroutines
import app.api.coroutines.deleteTraceItem
import app.data.FeatureFlags
import app.data.model.favorite.FavoriteSalePage
import app.trace.salepage.FavoriteListFetchJob
import com.apollographql.apollo.coroutines.toFlow
import com.torlanix.R
import com.torlanix.graphql.api.FavoriteListQuery
import de.greenrobot.event.EventBus
import app.common.util.ext.reportError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * The member's wish list on the server: read with FavoriteListQuery, an item removed with the
 * web API's TraceTelreMex/DeleteItem.
 */
object TraceSalePageRepo {

    /** The wish list of this shop; empty when it cannot be read (the error is reported). */
    suspend fun getTraceSalePages(): List<FavoriteSalePage> = try {
        val query = FavoriteListQuery(AppConfig.AppSession.getShopId())
        val client = if (FeatureFlags.usePersistedQuery) ApiClientCoroutines.bffPersistedQueryClient else ApiClientCoroutines.bffClient
        FavoriteListFetchJob.FavoriteListFlow(client.query(query).toFlow().flowOn(Dispatchers.IO)).first() ?: emptyList()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.reportError()
        emptyList()
    }

    /**
     * Removes the sale page from the wish list, then tells the app and analytics (the action that
     * removed it). Throws when the server does not remove it.
     */
    suspend fun removeTraceSalePage(salePageId: Int, action: String) {
        val response = withContext(Dispatchers.IO) {
            deleteTraceItem(salePageId, AppConfig.AppSession.getShopId())
        }
        if (!response.isSuccessful) throw HttpException(response)
        EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
        Analytics.getInstance().sendGaEvent(
            AppConfig.application.getString(R.string.ga_data_category_favorite_trace),
            action,
            salePageId.toString()
        )
    }
}
