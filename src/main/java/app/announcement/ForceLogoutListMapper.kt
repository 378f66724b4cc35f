/*
 * Maps an Apollo forced-logout query response to ForceLogoutVersion objects, as an RxJava
 * Function, dropping items with no version.
 */
package app.announcement

import com.apollographql.apollo.api.Response
import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery
import io.reactivex.functions.Function

/**
 * The forced-logout versions of the answer that name a version.
 */
object ForceLogoutListMapper : Function<Response<AppForcedLogoutVersionListQuery.Data>, List<*>> {
    /**
     * Only the version is required here, unlike AnnouncementMapper; null data or a null list gives
     * an empty list.
     */
    override fun apply(response: Response<AppForcedLogoutVersionListQuery.Data>): List<*> =
        response.data?.forcedLogoutVersions.orEmpty().mapNotNull { item ->
            item?.version?.let { ForceLogoutVersion(it, item.message) }
        }
}
