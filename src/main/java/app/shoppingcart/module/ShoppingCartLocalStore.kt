/*
 * Keeps the cart's default JSON in private SharedPreferences and edits parsed cart JSON in place.
 * saveDefaultData stores the raw string that loadDefaultData parses back, so a load needs an
 * earlier save. getDataObject then takes the Data object out of a parsed root, and
 * addQtyToMatchingItems writes a quantity into matching sale entries.
 */
package app.shoppingcart.module

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.announcement.ApiClientInitializer
import modules.shoppingcart.SalePageDataManager
import modules.shoppingcart.ShoppingCartDataManager

class ShoppingCartLocalStore {

    private val preferences: SharedPreferences

    /**
     * where cart data is loaded from: the stored JSON or the GetShoppingCart API
     */
    internal var cartMode = ShoppingCartDataManager.Source.FromJson

    /**
     * The context comes from ApiClientInitializer, so appContext must be set before this store is
     * built.
     */
    init {
        preferences = ApiClientInitializer.appContext.getSharedPreferences(SHOPPING_CART_V4_PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    fun saveDefaultData(data: String) {
        // commit() writes synchronously, so a load right afterwards sees the new string.
        preferences.edit().putString(DEFAULT_DATA, data).commit()
    }

    fun loadDefaultData(): JsonObject {
        val jsonData = preferences.getString(DEFAULT_DATA, null)
        return JsonParser().parse(jsonData).asJsonObject
    }

    internal fun getDataObject(rootJsonObject: JsonObject): JsonObject {
        return rootJsonObject.get("Data").asJsonObject
    }

    /**
     * Sets Qty on each entry that matches on the same four keys as SalePageMatcher, changing the
     * array in place. A null array does nothing, and when several entries match, each one gets the
     * quantity.
     */
    internal fun addQtyToMatchingItems(saleList: JsonArray?, dataManager: SalePageDataManager) {

        saleList?.forEach { jsonSalePage ->
            val jsonObject = jsonSalePage.asJsonObject
            val salePageId = jsonObject.get("SalePageId").asInt
            val saleProductSKUId = jsonObject.get("SaleProductSKUId").asInt
            val salePageGroupSeq = jsonObject.get("SalePageGroupSeq").asInt
            val pointsPayId: Int = if (!jsonObject.get("PointsPayPair").isJsonNull) {
                jsonObject.get("PointsPayPair").asJsonObject.get("PointsPayId").asInt
            } else {
                0
            }

            if (salePageId == dataManager.getSalePageId() &&
                    saleProductSKUId == dataManager.getSaleProductSkuId() &&
                    salePageGroupSeq == dataManager.getSalePageGroupSeq() &&
                    pointsPayId == dataManager.getPointsPayId()) {

                jsonObject.addProperty("Qty", dataManager.getQty())
            }
        }
    }

    companion object {

        private val SHOPPING_CART_V4_PREFERENCE_NAME = "com.torlanix.shoppingcart"

        private val DEFAULT_DATA = "com.torlanix.shoppingcart.default.data"
    }
}
