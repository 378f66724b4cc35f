/*
 * Runs generated Apollo queries through QueryCoroutine against StandInServer. The shared path is
 * ask, which executes a query, writes the data back with toJson, parses that JSON with the query's
 * own parser and compares the two. A test therefore fails on a bad read or on a lossy write. The
 * sidebar test changes StandInServer.data before asking, while the variables test sends nothing
 * and only marshals.
 */
package com.torlanix.graphql.api

import app.api.coroutines.QueryCoroutine
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.toJson
import com.apollographql.apollo.api.Query
import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery
import com.torlanix.graphql.api.telreMex.Android_getSalePageInitQuery
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Category
import standin.StandInServer

/**
 * The side bar, staff board and login-button queries, each asked of the stand-in by name and read
 * through its parts; and how a category list query marshals its variables.
 */
@RunWith(RobolectricTestRunner::class)
class GraphqlRoundTripTest {

    @Before
    fun startServer() = StandInServer.start()

    @After
    fun stopServer() = StandInServer.stop()

    /** Asks the stand-in, then checks that the data written back by its marshallers reads as the same data. */
    private fun <D : Operation.Data, V : Operation.Variables> ask(query: Query<D, D, V>): D = runBlocking {
        // execute() runs inside runBlocking, so ask holds the test thread until the response has
        // arrived.
        val data = QueryCoroutine(query).execute().data!!
        val written = data.toJson()
        // This relies on the generated data classes comparing by value, so any field that toJson
        // drops or alters makes it fail.
        assertEquals(data, query.parse(Buffer().writeUtf8(written)).data)
        data
    }

    @Test
    fun sidebarReadsTheCategoryTreeMenusAndCoupons() {
        val base = StandInServer.data
        // Adds Oolong (103), which the check below expects as Tea's only child.
        StandInServer.data = base.copy(categories = base.categories + Category(103, "Oolong", 101, 1))

        val data = ask(Android_getSidebarQuery(2))

        // Tea is expected first in the list, and its name and child ids are read through the
        // sidebarCategoryList fragment.
        val tea = data.shopCategoryList!!.categoryList!!.first()!!
        assertEquals("Tea", tea.fragments.sidebarCategoryList.name)
        assertEquals(listOf(103), tea.childList!!.map { it!!.fragments.sidebarCategoryList.categoryId })
        assertEquals(listOf("Spring tea festival", "Winter sale"), data.cmsSidebarInfo!!.activityMenu!!.activityList!!.map { it!!.name })
        // Index 1 of the custom links is the CMS page link.
        assertEquals("Tea ware week", data.cmsSidebarInfo!!.customLinkListMenu!!.customLinkList!![1]!!.fragments.sidebarCmsLink.title)
        assertEquals(listOf(7001L, 7002L), data.coupon!!.couponList!!.feed!!.map { it!!.id })
        assertEquals(2, data.cyteRoList!!.shopCyteRoList!!.single()!!.cyteRoCount)
    }

    @Test
    fun staffBoardDetailReadsTheWorkItsProductsAndTheBoards() {
        val data = ask(Android_getStaffBoardDetailQuery(2, 501))

        val work = data.work!!
        assertEquals("A morning of oolong", work.title)
        assertEquals(listOf("Oolong Tea 150g", "Green Tea"), work.products!!.map { it!!.info!!.title })
        val board = data.boardModule!!.boardContent!!.boards!!.single()!!
        assertEquals(listOf(501L, 502L), board.workContent!!.works!!.map { it!!.workId })
        assertEquals(2, board.workContent!!.paging!!.totalCount)
    }

    @Test
    fun anAbsentOptionalInputIsLeftOutOfTheVariables() {
        val query = Android_getSalePageInitQuery(shopId = 2, shopCategoryId = 101, sort = Input.optional("PriceAsc"), start = 0, numItems = 40)
        // An exact string match, so both the values and the key order of the marshalled variables
        // are checked.
        assertEquals("{\"shopId\":2,\"shopCategoryId\":101,\"sort\":\"PriceAsc\",\"start\":0,\"numItems\":40}", query.variables().marshal())
    }

    @Test
    fun loginButtonVisibilityReadsTheAndroidRemoteConfig() {
        // asAndroidRemoteConfig is non-null only when the response's remoteConfig is the Android
        // variant.
        val flags = ask(Android_remoteConfig_loginButtonVisibilityQuery(2)).remoteConfig!!.asAndroidRemoteConfig!!.loginDisplayConfig
        assertTrue(flags.isEnableFaceBookLogin)
        assertFalse(flags.isEnableLineLogin)
    }
}
