package app.announcement.cytero.dialog

import com.apollographql.apollo.api.Response
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.graphql.api.CyteRoListQuery
import com.torlanix.data.model.gson.TorlanixDate
import io.reactivex.functions.Function
import unnamed.CyteRoPredicate

/**
 * The CyteRo details of the shop's lists that the popups offer: of a known type and running now
 * (CyteRoPredicate's type and date tests).
 */
object CyteRoListMapper : Function<Response<CyteRoListQuery.Data>, List<CyteRoDetail>> {
    override fun apply(response: Response<CyteRoListQuery.Data>): List<CyteRoDetail> =
        response.data?.cyteRoList?.shopCyteRoList.orEmpty().flatMap { shop ->
            shop?.cyteRoList.orEmpty().mapNotNull { item ->
                item?.id?.let { CyteRoDetail(it, item.typeDef, TorlanixDate(item.startDateTime ?: 0L), TorlanixDate(item.endDateTime ?: 0L)) }
            }
        }.filter { detail ->
            CyteRoPredicate.typeFilter.invoke(detail) as Boolean && CyteRoPredicate.dateFilter.invoke(detail) as Boolean
        }
}
