/*
 * Predicate that matches a cart JSON entry on SaleProductSKUId alone, widening both sides to Long
 * before comparing; every other field is ignored.
 */
package app.shoppingcart.module

import com.google.gson.JsonElement
import modules.shoppingcart.SalePageDataManager

internal class SaleProductSkuMatcher(

        private val dataManager: SalePageDataManager

) : (JsonElement) -> Boolean {

    override fun invoke(element: JsonElement): Boolean {
        val jsonElement = element.asJsonObject.get("SaleProductSKUId")
        return jsonElement.asLong == dataManager.getSaleProductSkuId().toLong()
    }
}
