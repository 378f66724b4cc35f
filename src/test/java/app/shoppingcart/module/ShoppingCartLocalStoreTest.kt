/*
 * Exercises the cart JSON that ShoppingCartLocalStore keeps, together with the matchers and the
 * empty check that act on its TelreMex array. Lines are described by a small SalePageDataManager
 * whose ids and quantity come straight from its constructor. One store saves the JSON, and a store
 * reads it back. getDataObject pulls out the Data object, and the helpers then match, update or
 * remove lines in it in place.
 */
package app.shoppingcart.module

import modules.shoppingcart.SalePageDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShoppingCartLocalStoreTest {

    /**
     * Each getter returns its constructor argument unchanged, so a test can describe any line by
     * five numbers.
     */
    private class Line(
        private val salePageId: Int,
        private val skuId: Int,
        private val groupSeq: Int,
        private val pointsPayId: Int,
        private val qty: Int
    ) : SalePageDataManager {
        override fun getSalePageId() = salePageId
        override fun getSaleProductSkuId() = skuId
        override fun getSalePageGroupSeq() = groupSeq
        override fun getPointsPayId() = pointsPayId
        override fun getQty() = qty
    }

    /**
     * Two lines of page 11, group 1: SKU 101 has no points-pay pair, and SKU 102 has points-pay id
     * 7 and Qty 2.
     */
    private val cartJson = """
        {"Data":{"TelreMex":[
          {"SalePageId":11,"SaleProductSKUId":101,"SalePageGroupSeq":1,"PointsPayPair":null,"Qty":1},
          {"SalePageId":11,"SaleProductSKUId":102,"SalePageGroupSeq":1,"PointsPayPair":{"PointsPayId":7},"Qty":2}
        ]}}
    """.trimIndent()

    @Test
    fun keepsTheCartJsonAndSetsTheMatchingLineQty() {
        ShoppingCartLocalStore().saveDefaultData(cartJson)

        // a new store reads what the first one kept
        val store = ShoppingCartLocalStore()
        val lines = store.getDataObject(store.loadDefaultData()).getAsJsonArray("TelreMex")
        // Only the line matching page 11, SKU 102, group 1 and points-pay 7 changes. Its Qty ends
        // at 5 rather than 2 + 5 = 7.
        store.addQtyToMatchingItems(lines, Line(11, 102, 1, 7, 5))
        assertEquals(1, lines[0].asJsonObject.get("Qty").asInt)
        assertEquals(5, lines[1].asJsonObject.get("Qty").asInt)

        // a null PointsPayPair matches points-pay id 0 only
        assertTrue(SalePageMatcher(Line(11, 101, 1, 0, 1))(lines[0]))
        assertFalse(SalePageMatcher(Line(11, 101, 1, 7, 1))(lines[0]))
        assertTrue(SaleProductSkuMatcher(Line(0, 102, 0, 0, 0))(lines[1]))
        assertFalse(SaleProductSkuMatcher(Line(0, 101, 0, 0, 0))(lines[1]))
    }

    @Test
    fun emptyCheckRemovesTheMatchingLineAndTellsWhetherTheCartIsEmpty() {
        val store = ShoppingCartLocalStore()
        store.saveDefaultData(cartJson)
        val data = store.getDataObject(store.loadDefaultData())

        // Removing the 101 line leaves one line, so the check returns false, and the same data
        // object now holds only SKU 102.
        assertFalse(TelreMexEmptyCheck(store, Line(11, 101, 1, 0, 1))(data))
        assertEquals(1, data.getAsJsonArray("TelreMex").size())
        assertEquals(102, data.getAsJsonArray("TelreMex")[0].asJsonObject.get("SaleProductSKUId").asInt)

        // The same data object is reused, so removing 102 empties the array and the check returns
        // true.
        assertTrue(TelreMexEmptyCheck(store, Line(11, 102, 1, 7, 1))(data))
    }
}
