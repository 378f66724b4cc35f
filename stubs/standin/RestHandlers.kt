// Stand-in for the shop's back end: the shop information page (GET /webapi/Shop/GetShopInformation/
// {shopId}), from data/rest.json.
package standin

import com.google.gson.Gson

/** data/rest.json: the shop information's introduction, shopping notice and contacts. */
data class RestData(val shopInformation: ShopInformationFile = ShopInformationFile())

data class ShopInformationFile(
    val introduction: String = "",
    val shoppingNotice: String = "",
    val customerService: List<ShopContact> = emptyList()
)

data class ShopContact(val title: String = "", val content: String = "")

internal val restData: RestData by lazy {
    val stream = RestData::class.java.getResourceAsStream("/standin/data/rest.json")
        ?: throw IllegalStateException("Stand-in data file /standin/data/rest.json is not on the class path")
    stream.reader(Charsets.UTF_8).use { Gson().fromJson(it, RestData::class.java) }
}

internal fun StandInServer.registerRestHandlers() {

    // Shop information (ShopInformationObserver): API0001 with the three tabs' data for this shop;
    // API0002 for another shop id.
    rest("GET", "/webapi/Shop/GetShopInformation/{shopId}") { req ->
        if (req.path("shopId")?.toIntOrNull() != data.shop.shopId) {
            returnCode("API0002", "No shop ${req.path("shopId")}")
        } else {
            val info = restData.shopInformation
            returnCode("API0001", data = linkedMapOf(
                "ShopIntroduction" to info.introduction,
                "ShopShoppingNoticeData" to linkedMapOf("ShoppingNoticeHtml" to info.shoppingNotice),
                "CustomerServiceList" to info.customerService.map { linkedMapOf("Title" to it.title, "Content" to it.content) },
                "ShopFunction" to linkedMapOf<String, Any>()
            ))
        }
    }
}
