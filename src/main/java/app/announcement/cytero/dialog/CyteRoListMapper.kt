package app.announcement.cytero.dialog

import com.apollographql.apollo.api.Response
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.graphql.api.CyteRoListQuery
import io.reactivex.functions.Function

/**
 * Every CyteRo detail of the shop's lists.
 */
object CyteRoListMapper : Function<Response<CyteRoListQuery.Data>, List<CyteRoDetail>> {
    override fun apply(response: Response<CyteRoListQuery.Data>): List<CyteRoDetail> =
        response.data?.cyteRoList?.shopCyteRoList.orEmpty().flatMap { shop ->
            shop?.cyteRoList.orEmpty().mapNotNull { item ->
                item?.id?.let { CyteRoDetail(it, item.typeDef, item.startDateTime ?: 0L, item.endDateTime ?: 0L) }
            }
        }
}
