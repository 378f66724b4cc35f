/*
 * Checks that CyteRoListMapper keeps only campaigns that are running now and of a popup type,
 * matched in any letter case, in their input order.
 */
package app.announcement.cytero.dialog

import com.apollographql.apollo.api.Response
import com.torlanix.graphql.api.CyteRoListQuery
import org.junit.Assert.assertEquals
import org.junit.Test

class CyteRoListMapperTest {

    @Test
    fun thePopupsGetRunningCampaignsOfKnownTypesOnly() {
        val now = System.currentTimeMillis()
        val day = 86_400_000L
        // Windows are set around the current time in whole days, so they hold whenever the test
        // runs.
        fun item(id: Long, type: String, start: Long, end: Long) = CyteRoListQuery.CyteRoList1(id = id, typeDef = type, startDateTime = start, endDateTime = end)
        val data = CyteRoListQuery.Data(CyteRoListQuery.CyteRoList(shopCyteRoList = listOf(CyteRoListQuery.ShopCyteRoList(cyteRoList = listOf(
            item(1, "DrawOut", now - day, now + day),
            item(2, "drawout", now - 2 * day, now - day),   // ended
            item(3, "Lottery", now - day, now + day),       // not a popup type
            item(4, "FIRSTDOWNLOAD", now - day, now + day)  // types match in any case
        )))))
        val response = Response.builder<CyteRoListQuery.Data>(CyteRoListQuery(2)).data(data).build()

        // Ids 2 and 3 are left out: one has ended, the other has a type that is not accepted.
        assertEquals(listOf(1L, 4L), CyteRoListMapper.apply(response).map { it.Id })
    }
}
