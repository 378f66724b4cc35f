/*
 * Predicate that tells whether a cart JSON entry refers to the same sale page as a
 * SalePageDataManager, comparing page id, SKU id, group sequence and points-pay id.
 */
package app.shoppingcart.module

import com.google.gson.JsonElement
import modules.shoppingcart.SalePageDataManager

internal class SalePageMatcher(

        private val dataManager: SalePageDataManager

) : (JsonElement) -> Boolean {

    override fun invoke(element: JsonElement): Boolean {
        val jsonObject = element.asJsonObject
        val salePageId = jsonObject.get("SalePageId").asInt
        val saleProductSKUId = jsonObject.get("SaleProductSKUId").asInt
        val salePageGroupSeq = jsonObject.get("SalePageGroupSeq").asInt
        // A JSON null PointsPayPair counts as points-pay id 0, so such an entry matches only a
        // manager whose getPointsPayId() returns 0.
        val pointsPayId: Int = if (!jsonObject.get("PointsPayPair").isJsonNull) {
            jsonObject.get("PointsPayPair").asJsonObject.get("PointsPayId").asInt
        } else {
            0
        }

        return salePageId == dataManager.getSalePageId() &&
                saleProductSKUId == dataManager.getSaleProductSkuId() &&
                salePageGroupSeq == dataManager.getSalePageGroupSeq() &&
                pointsPayId == dataManager.getPointsPayId()
    }
}
