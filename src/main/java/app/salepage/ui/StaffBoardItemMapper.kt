/*
 * Turns a staff board query response into CmsStaffBoardItem values, one per work of the first
 * board only, and serves as the map step of fetchStaffBoard. A null at any level, or no boards,
 * gives an empty list.
 */
package app.salepage.ui

import com.torlanix.data.model.cms.model.data.CmsStaffBoardItem
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardListQuery
import io.reactivex.functions.Function

class StaffBoardItemMapper(
        private val repository: SalePageRepository,
) : Function<Android_getStaffBoardListQuery.Data, List<CmsStaffBoardItem>> {
    override fun apply(response: Android_getStaffBoardListQuery.Data): List<CmsStaffBoardItem> {
        return response
                .boardModule
                ?.boardContent
                ?.boards
                ?.firstOrNull()
                ?.workContent
                ?.works?.map {
                    CmsStaffBoardItem(it)
                }
                ?: emptyList()
    }
}
