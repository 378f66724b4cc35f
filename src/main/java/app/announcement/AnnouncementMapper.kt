/*
 * Maps an Apollo announcement query response to Announcement objects, as an RxJava Function for a
 * stream's map step, dropping any item that lacks a code or a message.
 */
package app.announcement

import com.apollographql.apollo.api.Response
import com.torlanix.data.model.appmain.Announcement
import com.torlanix.graphql.api.AppAnnouncementQuery
import io.reactivex.functions.Function

/**
 * The announcements of the answer that carry a code and a message.
 */
object AnnouncementMapper : Function<Response<AppAnnouncementQuery.Data>, List<*>> {
    /**
     * Null data or a null list gives an empty list.
     */
    override fun apply(response: Response<AppAnnouncementQuery.Data>): List<*> =
        response.data?.announcements.orEmpty().mapNotNull { item ->
            val code = item?.code
            val message = item?.message
            if (code != null && message != null) Announcement(code, message) else null
        }
}
