/*
 * Predicate on a cart group that removes the entries of the group's TelreMex array matching the
 * data manager's sale page, then reports whether the array is missing or now empty.
 */
package app.shoppingcart.module

import app.util.Helpers
import com.google.gson.JsonElement
import modules.shoppingcart.SalePageDataManager

internal class TelreMexEmptyCheck(

        private val localStore: ShoppingCartLocalStore,

        private val dataManager: SalePageDataManager

) : (JsonElement) -> Boolean {

    override fun invoke(element: JsonElement): Boolean {
        val jsonArray = element.asJsonObject.getAsJsonArray("TelreMex")
        if (jsonArray != null) {
            Helpers.removeAll(jsonArray, SalePageMatcher(dataManager))
        }

        return jsonArray == null || jsonArray.size() == 0
    }

}
