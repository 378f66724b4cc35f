package app.announcement

import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery
import com.apollographql.apollo.api.Response
import io.reactivex.functions.Function

/**
 * Maps the app enable status response to a [ShopStatus]; a missing value counts as disabled.
 */
object AppEnableStatusMapper : Function<Response<AppEnableStatusQuery.Data>, ShopStatus> {

    /**
     * Any null along the chain yields IsEnable false, so a missing status reports the shop as not
     * enabled.
     */
    override fun apply(t: Response<AppEnableStatusQuery.Data>): ShopStatus {
         return ShopStatus().apply {
             IsEnable = t.data?.appState?.appEnableStatus?.isEnable ?: false
         }
    }
}
