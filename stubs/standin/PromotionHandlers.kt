// Stand-in for the shop's back end: the promotion list (WebAPI/PromotionEngine/GetListDisplaySettings,
// WebAPI/PromotionV2/GetList, webapi/PromotionEngine/GetPrompt) and a promotion's page
// (webapi/PromotionEngine/GetDetail) from data/promotions.json.
package standin

import com.google.gson.Gson

/** A promotion of the shop; typeDef General, CrmMemberTier (member tiers) or Region (some delivery regions). */
data class ShopPromotion(
    val id: Int = 0,
    val title: String = "",
    val description: String = "",
    /** What the buyer does and gets, as its page (GetDetail) says it. */
    val rule: String = "",
    val typeDef: String = "",
    val tags: List<String> = emptyList(),
    val imageUrls: List<String> = emptyList(),
    val startsAt: String = "",
    val endsAt: String = "",
    val promptText: String? = null,
    val promptActionText: String? = null,
    val prompt: String? = null,
    /** The sale pages it runs on (their product page lists it), what the buyer reaches (ReachPrice,
     * ReachQty) and what it gives (DiscountRate, DiscountPrice, FreeGift), and its member tiers. */
    val salePageIds: List<Long> = emptyList(),
    val reachTypeDef: String? = null,
    val discountTypeDef: String? = null,
    val memberCards: List<String> = emptyList()
)

/** The shop's promotions and the titles of the extra tabs (by tab type) that its kinds of promotion get. */
data class ShopPromotions(val tabs: Map<String, String> = emptyMap(), val promotions: List<ShopPromotion> = emptyList()) {
    companion object {
        fun load(): ShopPromotions {
            val stream = ShopPromotions::class.java.getResourceAsStream("/standin/data/promotions.json")
                ?: throw IllegalStateException("Stand-in data file /standin/data/promotions.json is not on the class path")
            return stream.reader(Charsets.UTF_8).use { Gson().fromJson(it, ShopPromotions::class.java) }
        }
    }
}

/** The promotions served; a test may give the shop others (and puts these back). */
@Volatile
var shopPromotions: ShopPromotions = ShopPromotions.load()

internal fun StandInServer.registerPromotionHandlers() {

    // The extra tabs: a member-tier tab when the shop has member-tier promotions, a region tab when
    // it has region promotions, each titled from the data file.
    rest("GET", "/WebAPI/PromotionEngine/GetListDisplaySettings/{shopId}") { req ->
        if (req.path("shopId")?.toIntOrNull() != data.shop.shopId) return@rest returnCode("API0002", "No such shop")
        val kinds = mapOf("CrmMemberTierTotalPrice" to "CrmMemberTier", "Region" to "Region")
        val tabs = shopPromotions.tabs.filter { (type, _) -> shopPromotions.promotions.any { it.typeDef == kinds[type] } }
        returnCode("API0001", data = mapOf("TabList" to tabs.map { (type, text) -> mapOf("Type" to type, "Text" to text) }))
    }

    // The promotions of one kind (typeDef), newest first or (orderBy=EndTime) ending soonest first,
    // from startIndex, at most maxCount.
    rest("GET", "/WebAPI/PromotionV2/GetList/{shopId}/{supportVersion}") { req ->
        if (req.path("shopId")?.toIntOrNull() != data.shop.shopId) return@rest returnCode("API0002", "No such shop")
        val ofKind = shopPromotions.promotions.filter { it.typeDef.equals(req.query("typeDef"), ignoreCase = true) }
        val ordered = if (req.query("orderBy") == "EndTime") ofKind.sortedBy { it.endsAt } else ofKind.sortedByDescending { it.startsAt }
        val start = (req.query("startIndex")?.toIntOrNull() ?: 0).coerceIn(0, ordered.size)
        val count = (req.query("maxCount")?.toIntOrNull() ?: ordered.size).coerceAtLeast(0)
        returnCode("API0001", data = mapOf("List" to ordered.drop(start).take(count).map {
            mapOf("PromotionId" to it.id, "Title" to it.title, "Description" to it.description, "TagList" to it.tags,
                "ImageUrlList" to it.imageUrls, "PromptText" to it.promptText, "PromptActionText" to it.promptActionText)
        }))
    }

    // A promotion's prompt message; an unknown promotion: API0002.
    rest("GET", "/webapi/PromotionEngine/GetPrompt/{shopId}/{promotionId}") { req ->
        val promotion = shopPromotions.promotions.firstOrNull { it.id.toString() == req.path("promotionId") }
        if (req.path("shopId")?.toIntOrNull() != data.shop.shopId || promotion == null) returnCode("API0002", "No such promotion")
        else returnCode("API0001", data = mapOf("Prompt" to mapOf("Message" to promotion.prompt.orEmpty())))
    }

    // A promotion's page: its title, period, rule and the sale pages it runs on; an unknown
    // promotion: API0002, no data.
    rest("GET", "/webapi/PromotionEngine/GetDetail/{shopId}/{promotionId}/{supportVersion}") { req ->
        val promotion = shopPromotions.promotions.firstOrNull { it.id.toString() == req.path("promotionId") }
        if (req.path("shopId")?.toIntOrNull() != data.shop.shopId || promotion == null) returnCode("API0002", "No such promotion")
        else returnCode("API0001", data = mapOf("Title" to promotion.title, "StartDateTime" to promotion.startsAt,
            "EndDateTime" to promotion.endsAt, "RuleText" to promotion.rule,
            "SalePageList" to promotion.salePageIds.mapNotNull { data.salePage(it) }.map { salePageShort(it) }))
    }
}
