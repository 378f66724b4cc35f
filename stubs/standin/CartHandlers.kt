// Stand-in for the shop's back end: the cart screen's calls (the cart with its checkout, the cart's
// promotions), computed from the cart lines in StandInServer.state, the sale pages and the cart
// settings in data/cart.json (shipping areas, weights, promotions, loyalty points).
package standin

import com.google.gson.JsonParser
import java.math.BigDecimal

data class CartShippingArea(
    val id: Long = 0,
    val deliveryTypeId: Int = 0,
    val deliveryType: String = "",
    val cityName: String = "",
    val name: String = "",
    val shippingFee: Int = 0,
    /** Grams the area's delivery takes. */
    val maxWeight: Int = 0,
    /** The sale pages the area's delivery type takes; all when none. */
    val salePageIds: List<Long> = emptyList()
)

data class CartPromotion(
    val id: Long = 0,
    val title: String = "",
    /** The sale pages it covers, all when none; the shipping areas it holds in, all when none. */
    val salePageIds: List<Long> = emptyList(),
    val shippingAreaIds: List<Long> = emptyList(),
    val threshold: Int = 0,
    val discount: Int = 0
)

data class CartLoyaltyPoint(
    val totalPoints: Int = 0,
    val convertRatioPoint: Int = 1,
    val convertRatioDollar: Int = 1,
    val maxDiscountRate: Double = 0.0,
    val ruleDescription: String = ""
)

data class CartSettings(
    val promotionEngineEnabled: Boolean = true,
    /** Grams per unit, by sale page id. */
    val weights: Map<String, Int> = emptyMap(),
    val shippingAreas: List<CartShippingArea> = emptyList(),
    val promotions: List<CartPromotion> = emptyList(),
    val loyaltyPoint: CartLoyaltyPoint? = null
) {
    companion object {
        /** The settings of data/cart.json; a test may give the cart other settings. */
        @Volatile
        var current: CartSettings = load()

        fun load(): CartSettings = CartSettings::class.java.getResourceAsStream("/standin/data/cart.json")!!
            .reader(Charsets.UTF_8).use { gson.fromJson(it, CartSettings::class.java) }
    }
}

internal fun StandInServer.registerCartHandlers() {

    // WebApiService.getShoppingCart: the lines with their sale pages' prices, the shipping areas,
    // the selected one (the first when 0 or unknown) with its overweight and unmapping checks.
    rest("GET", "/webapi/ShoppingCartV4/GetShoppingCart/{shopId}") { req ->
        if (req.path("shopId")?.toIntOrNull() != data.shop.shopId) return@rest errorReply(404, "No shop ${req.path("shopId")}")
        val settings = CartSettings.current
        val areas = settings.shippingAreas
        val area = areas.firstOrNull { it.id == req.query("shippingAreaId")?.toLongOrNull() } ?: areas.firstOrNull()
        val lines = state.cartLines.mapNotNull { line ->
            val page = data.salePage(line.salePageId) ?: return@mapNotNull null
            val sku = page.skus.firstOrNull { it.id == line.skuId } ?: return@mapNotNull null
            line to mapOf("SalePageId" to page.id, "SaleProductSKUId" to sku.id, "SalePageGroupSeq" to 0, "PointsPayPair" to null,
                "Qty" to line.qty, "Title" to page.title, "SkuName" to sku.name, "Price" to sku.price, "SellingQty" to sku.stock)
        }
        val total = lines.sumOf { (line, row) -> (row["Price"] as Int) * line.qty }
        val weight = lines.sumOf { (line, _) -> (settings.weights[line.salePageId.toString()] ?: 0) * line.qty }
        val unmapped = if (area == null || area.salePageIds.isEmpty()) emptyList() else lines.filter { it.first.salePageId !in area.salePageIds }
        val overweight = area != null && weight > area.maxWeight
        val otherDeliveryTakesIt = areas.any { area != null && it.deliveryTypeId != area.deliveryTypeId && weight <= it.maxWeight }
        val points = settings.loyaltyPoint
        returnCode("API0001", "", linkedMapOf(
            "ShopId" to data.shop.shopId,
            "TelreMex" to lines.map { it.second },
            "TotalPrice" to total,
            "ShippingAreaList" to areas.map { areaJson(it) },
            "SubShippingAreaList" to emptyList<Any>(),
            "SelectedShippingArea" to area?.let { areaJson(it) },
            "Overweight" to mapOf(
                "IsOverweightAndHasOtherAreaDeliveryType" to (overweight && otherDeliveryTakesIt),
                "OverweightMessage" to if (overweight) "The cart weighs ${weight}g; ${area?.name} takes up to ${area?.maxWeight}g. Choose another delivery." else ""
            ),
            "UnMappingCheckoutTelreMex" to unmapped.map { it.second },
            "UnMappingMessage" to unmapped.joinToString(", ", "${area?.name} cannot deliver: ") { it.second["Title"] as String },
            "IsIgnoreUnMapping" to false,
            "SelectedCheckoutShippingTypeGroup" to area?.let { mapOf("ShippingProfileTypeDef" to it.deliveryType) },
            "SelectedCheckoutPayTypeGroup" to mapOf("StatisticsTypeDef" to "CreditCardOnce"),
            "LoyaltyPoint" to points?.let {
                val byRate = BigDecimal(total).multiply(BigDecimal(it.maxDiscountRate)).toInt()
                val byPoints = it.totalPoints * it.convertRatioPoint / it.convertRatioDollar
                mapOf("ConvertRatioPoint" to it.convertRatioPoint, "ConvertRatioDollar" to it.convertRatioDollar,
                    "MaxDiscountPrice" to minOf(byRate, byPoints), "TotalPoints" to it.totalPoints, "RuleDescription" to it.ruleDescription)
            }
        ))
    }

    // WebApiService.updateShoppingCartItem (InsertItem's form fields): sets a line's quantity, within
    // its SKU's stock; 0 removes the line.
    rest("POST", "/webapi/ShoppingCartV4/UpdateItem/") { req ->
        val salePageId = req.param("salePageId")?.toLongOrNull()
        val skuId = req.param("saleProductSKUId")?.toLongOrNull()
        val qty = req.param("qty")?.toIntOrNull() ?: -1
        val line = state.cartLines.firstOrNull { it.salePageId == salePageId && it.skuId == skuId }
        val stock = salePageId?.let { data.salePage(it) }?.skus?.firstOrNull { it.id == skuId }?.stock ?: 0
        when {
            req.param("shopId")?.toIntOrNull() != data.shop.shopId || line == null -> returnCode(CART_NOT_SOLD, "This product is not in the cart.")
            qty < 0 -> returnCode(CART_NOT_SOLD, "The quantity cannot be negative.")
            qty > stock -> returnCode(CART_NOT_ENOUGH_STOCK, "Only $stock left.")
            else -> {
                if (qty == 0) state.cartLines.remove(line) else line.qty = qty
                returnCode("API0001", "The cart is updated.")
            }
        }
    }

    // WebApiService.getShoppingCartPromotion: the promotions covering the request's sale pages in
    // its shipping area, and those whose threshold the covered lines reach (at the shop's prices).
    rest("POST", "/webapi/ShoppingCartV4/GetPromotion") { req ->
        val settings = CartSettings.current
        val body = JsonParser.parseString(req.request.body).asJsonObject
        if (!settings.promotionEngineEnabled) return@rest errorReply(503, "The promotion engine is not available")
        if (body.get("ShopId")?.asInt != data.shop.shopId) return@rest errorReply(404, "No shop ${body.get("ShopId")}")
        val areaId = body.get("ShippingAreaId")?.asLong ?: 0L
        val lines = body.getAsJsonArray("TelreMex").map { it.asJsonObject }.mapNotNull { line ->
            val page = data.salePage(line.get("SalePageId").asLong) ?: return@mapNotNull null
            val sku = page.skus.firstOrNull { it.id == line.get("SaleProductSKUId").asLong } ?: return@mapNotNull null
            Triple(page.id, sku.price, line.get("Qty").asInt)
        }
        val covering = settings.promotions.filter { p ->
            (p.shippingAreaIds.isEmpty() || areaId in p.shippingAreaIds) &&
                lines.any { p.salePageIds.isEmpty() || it.first in p.salePageIds }
        }
        val matched = covering.filter { p ->
            lines.filter { p.salePageIds.isEmpty() || it.first in p.salePageIds }.sumOf { it.second * it.third } >= p.threshold
        }
        fun promotionJson(p: CartPromotion) = mapOf("Id" to p.id, "Title" to p.title, "DiscountPrice" to p.discount)
        returnCode("API0001", "", mapOf("PromotionList" to covering.map(::promotionJson), "MatchedPromotionList" to matched.map(::promotionJson)))
    }
}

private fun areaJson(area: CartShippingArea) = mapOf(
    "Id" to area.id, "DeliveryTypeId" to area.deliveryTypeId, "CityName" to area.cityName,
    "Name" to area.name, "ShippingFee" to area.shippingFee
)

/** The shop's pay pages, as the pay page's WebView opens them (GlobalPayReadyFragment). */
internal fun StandInServer.registerPayPages() {
    fun page(body: String) = Reply(200, "<html><body>$body</body></html>", contentType = "text/html; charset=utf-8")

    // The checkout of the shop's cart (k: the shop id): its lines, total and the pay button.
    rest("GET", "/GlobalPay") { req ->
        if (req.query("k")?.toIntOrNull() != data.shop.shopId) return@rest errorReply(404, "No checkout ${req.query("k")}")
        val lines = state.cartLines.mapNotNull { line -> data.salePage(line.salePageId)?.let { it to line } }
        page(lines.joinToString("") { (p, line) -> "<p>${p.title} × ${line.qty}</p>" } +
            "<p>Total NT$${lines.sumOf { (p, line) -> (p.skus.firstOrNull { it.id == line.skuId }?.price ?: p.price) * line.qty }}</p>" +
            "<form method='post' action='/Pay/Finish'><button>Pay</button></form>")
    }

    // Paying places the order (a new TelriNex code) for the cart's lines and empties the cart.
    rest("POST", "/Pay/Finish") { _ ->
        val code = "TN" + (state.cartLines.hashCode().toLong() and 0xffffff)
        state.cartLines.clear()
        Reply(303, "", mapOf("Location" to "/Pay/Finish?TelriNexCode=$code"))
    }
    rest("GET", "/Pay/Finish") { req -> page("<p>Order ${req.query("TelriNexCode")} is placed. Thank you!</p>") }

    // The shop's loyalty-point rules (the cart's Know more), from the cart settings.
    rest("GET", "/V2/LoyaltyPoint/Rules") { req ->
        if (req.query("shopId")?.toIntOrNull() != data.shop.shopId) return@rest errorReply(404, "No shop ${req.query("shopId")}")
        page("<p>${CartSettings.current.loyaltyPoint?.ruleDescription.orEmpty()}</p>")
    }
}
