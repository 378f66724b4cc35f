// Stand-in for the shop's back end: the shop information page (GET /webapi/Shop/GetShopInformation/
// {shopId}) and the member's active TelriNex orders (GET /webapi/MemberTelriNex/GetActiveOrders), from
// data/rest.json.
package standin

import com.google.gson.Gson

/** data/rest.json: the shop information's introduction, shopping notice and contacts. */
data class RestData(
    val shopInformation: ShopInformationFile = ShopInformationFile(),
    /** member id -> the member's active retail-store orders */
    val telriNexOrders: Map<String, List<TelriNexOrderFile>> = emptyMap()
)

/** An order's progress steps; a step's time is local ISO-8601, absent for steps still to come. */
data class TelriNexOrderFile(
    val code: String = "",
    val deliveryTime: String = "",
    val completed: Boolean = false,
    val statusMessage: String = "",
    val progress: List<TelriNexStepFile> = emptyList()
)

data class TelriNexStepFile(val main: String = "", val sub: String = "", val time: String? = null, val status: String = "", val latest: Boolean = false)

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

    // TelriNex reminder (TelriNexViewModel): the signed-in member's active orders, step times in
    // milliseconds; API0002 with no orders for a guest or another shop.
    rest("GET", "/webapi/MemberTelriNex/GetActiveOrders") { req ->
        val member = state.memberOf(req.request.cookie)
        if (member == null || req.param("shopId")?.toIntOrNull() != data.shop.shopId) {
            returnCode("API0002", "No active orders")
        } else {
            returnCode("API0001", data = restData.telriNexOrders[member.memberId.toString()].orEmpty().map { order ->
                linkedMapOf(
                    "TelriNexCode" to order.code,
                    "DeliveryTime" to order.deliveryTime,
                    "IsCompleted" to order.completed,
                    "StatusMessage" to order.statusMessage,
                    "ProgressList" to order.progress.map {
                        linkedMapOf(
                            "MainMessage" to it.main,
                            "SubMessage" to it.sub,
                            "Time" to it.time?.let { t -> java.time.LocalDateTime.parse(t).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() },
                            "Status" to it.status,
                            "IsLatestStatus" to it.latest
                        )
                    }
                )
            })
        }
    }
}
