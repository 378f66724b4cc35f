/*
 * Runs sale page and back-in-stock GraphQL operations through QueryCoroutine and MutationCoroutine
 * against StandInServer. The read test walks the nested lists of three queries for sale page 1002.
 * The variables test only marshals and sends nothing. The back-in-stock test subscribes, lists and
 * cancels, checking the responses and StandInServer.state between steps.
 */
package com.torlanix.graphql.api.salePage

import app.api.coroutines.MutationCoroutine
import app.api.coroutines.QueryCoroutine
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.backinstock.Android_backInStockListCancelMutation
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import com.torlanix.graphql.api.backinstock.Android_subscribeBackInStockMutation
import com.torlanix.graphql.api.type.SalePageSourceType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.BackInStockSubscription
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SalePageQueriesTest {

    /**
     * A getter, so shopId is read from the current data on each use rather than once at
     * construction.
     */
    private val shopId get() = StandInServer.data.shop.shopId

    @Before
    fun startServer() = StandInServer.start()

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun salePageQueriesReadNestedListsThroughTheirReaders() = runBlocking {
        val main = QueryCoroutine(Android_salePageQuery(shopId, "1002", SalePageSourceType.ANDROIDAPP)).execute().data!!
        val skus = main.salePage!!.mainInfo!!.majorList!![0]!!.skuList!!
        assertEquals(listOf(5002L, 5003L), skus.map { it!!.saleProductSKUId })
        assertEquals(listOf("75g", "150g"), skus.map { it!!.propertyList!![0]!!.value })
        assertEquals(listOf(320.0, 590.0), main.salePage!!.mainInfo!!.skuPropertySetList!!.map { it!!.price })

        val extra = QueryCoroutine(
            Android_salePage_extraQuery(shopId, "1002", SalePageSourceType.ANDROIDAPP, Input.optional("c"), "MobileHome", "SpItemAd", Input.absent(), 1)
        ).execute().data!!.salePage!!
        assertEquals(listOf("Oolong Tea 150g"), extra.hotList!!.data!!.map { it!!.title })
        assertEquals(listOf(8001L, 8002L), extra.mainInfo!!.cyteRoList!!.map { it!!.id })

        val realtime = QueryCoroutine(Android_salePage_realtime_infoQuery(shopId, "1002", SalePageSourceType.ANDROIDAPP)).execute().data!!
        assertEquals(listOf(15, 0), realtime.salePage!!.sellingQty!!.map { it!!.stockQty })
    }

    @Test
    fun absentOptionalInputIsLeftOutOfTheVariables() {
        val variables = Android_salePage_extraQuery(
            shopId, "1002", SalePageSourceType.ANDROIDAPP, Input.absent(), "MobileHome", "SpItemAd", Input.optional("ShopCategory"), 1
        ).variables().marshal()
        // Input.absent() leaves the orderBy key out entirely. The set targetType is present, and
        // so is the enum source, marshalled by its name.
        assertFalse(variables.contains("orderBy"))
        assertTrue(variables.contains("\"targetType\":\"ShopCategory\""))
        assertTrue(variables.contains("\"source\":\"ANDROIDAPP\""))
    }

    @Test
    fun backInStockSubscribeListAndCancel() = runBlocking {
        // A suspend lambda, so each call sends a fresh query and sees the list as it stands at
        // that moment.
        val subscribedSkuIds = suspend {
            QueryCoroutine(Android_getBackInStockQuery(shopId, "3001", "1002")).execute()
                .data!!.backInStock!!.subscribedSku!!.skuList!!.map { it!!.id }
        }
        val subscribed = MutationCoroutine(Android_subscribeBackInStockMutation(shopId, "1002", "5003", "3001")).execute()
        assertEquals("Subscribed", subscribed.data!!.subscribeBackInStock!!.message)
        // The string ids sent in the mutation appear in the server state as numbers, in the order
        // sale page, SKU, then 3001.
        assertEquals(listOf(BackInStockSubscription(1002, 5003, 3001)), StandInServer.state.backInStock)
        assertEquals(listOf("5003"), subscribedSkuIds())

        val cancelled = MutationCoroutine(Android_backInStockListCancelMutation(shopId, "1002", "5003", "3001")).execute()
        assertEquals("Cancelled", cancelled.data!!.deleteBackInStock!!.message)
        // After the cancel, the same query returns no SKUs.
        assertTrue(subscribedSkuIds().isEmpty())
    }
}
