// Stand-in for the shop's back end: the product page's sale-page queries (Android_salePageQuery,
// Android_salePage_extraQuery, Android_salePage_realtime_infoQuery, and the card's REST
// GetSalePageV2Info and GetSalePageRealTimeData, the browse history's GetSalepageDataByIds), answered by sale page id from
// StandInServer.data (data/salepages.json, the CyteRos of data/cyteros.json, the promotions of
// data/promotions.json that name the page) with the fields their
// documents ask; the back-in-stock mutations (android_subscribeBackInStock,
// android_backInStockListCancel) kept in StandInServer.state, and the query of a member's
// subscribed SKUs (android_getBackInStock). An id the shop does not hold answers
// with the GraphQL error the app's SalePageRepository maps (code SALEPAGE_MAIN_INFO_ERROR), one
// not yet on sale with SALEPAGE_MAIN_NOT_ON_SALE.
package standin

import com.google.gson.JsonObject

/** A GraphQL answer that carries errors: `{"data": data, "errors": errors}` (see answerGraphql). */
class GqlErrors(val errors: List<Map<String, Any?>>, val data: Any? = null)

private fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

/** The sale page the variables name (salePageId is a String in these queries: an id, or a hidden page's code), or null. */
private fun StandInServer.pageOf(v: JsonObject): SalePage? {
    val shopId = v.get("shopId")?.takeIf { !it.isJsonNull }?.asInt
    if (shopId != null && shopId != data.shop.shopId) return null
    val text = v.text("salePageId")?.trim() ?: return null
    return data.salePages.firstOrNull { it.id == text.toLongOrNull() || (it.code != null && it.code == text) }
}

private fun notFound(v: JsonObject, code: String = "SALEPAGE_MAIN_INFO_ERROR") = GqlErrors(
    listOf(
        mapOf(
            "message" to "SalePage ${v.text("salePageId")} not found",
            "code" to code
        )
    ),
    mapOf("salePage" to null)
)

internal fun StandInServer.registerProductHandlers() {

    // Step 1 of the product page: the sale page's main info (title, price, SKUs and their properties).
    graphql("Android_salePage") { v ->
        val page = pageOf(v) ?: return@graphql notFound(v)
        if (page.status == "NoStart") return@graphql notFound(v, "SALEPAGE_MAIN_NOT_ON_SALE")
        mapOf(
            "salePage" to linkedMapOf(
                "__typename" to "SalePage",
                "mainInfo" to mainInfo(page)
            )
        )
    }

    // Step 2: the shop's CyteRos, sub info, hot list (same category), layout templates and the review preview.
    graphql("Android_salePage_extra") { v ->
        val page = pageOf(v) ?: return@graphql notFound(v)
        val hot = data.salePages.filter { it.categoryId == page.categoryId && it.id != page.id }
        mapOf(
            "salePage" to linkedMapOf(
                "__typename" to "SalePage",
                "mainInfo" to linkedMapOf(
                    "__typename" to "SalePageMainInfo",
                    "salePageId" to page.id,
                    "shopCategoryId" to page.categoryId,
                    "cyteRoList" to data.cyteRos.map { c -> linkedMapOf("__typename" to "CyteRo", "id" to c.id, "title" to c.typeDef) },
                    "freeShippingTypeTag" to null,
                    "installmentList" to emptyList<Any>(),
                    "promotionList" to shopPromotions.promotions.filter { page.id in it.salePageIds }.map { p ->
                        linkedMapOf(
                            "__typename" to "Promotion", "id" to p.id, "title" to p.title,
                            "targetMemberTierList" to p.memberCards.map { linkedMapOf("__typename" to "MemberTier", "name" to it) },
                            "typeDef" to p.reachTypeDef, "discountTypeDef" to p.discountTypeDef,
                            "startDateTime" to "${p.startsAt}.000Z", "endDateTime" to "${p.endsAt}.000Z",
                            "isPromotionEngine" to false, "targetRegionTypeDef" to if (p.typeDef == "Region") "CountryRegion" else "All"
                        )
                    },
                    "telriNexListUri" to null,
                    "notKeyPropertyList" to page.specs.map { (name, value) -> linkedMapOf("__typename" to "NotKeyProperty", "name" to name, "value" to value) }
                ),
                "subInfo" to linkedMapOf(
                    "__typename" to "SalePageSubInfo",
                    "moreInfo" to linkedMapOf("__typename" to "MoreInfo", "content" to page.moreInfo,
                        "video" to page.video?.let { linkedMapOf("__typename" to "Video", "url" to it) })
                ),
                "hotList" to linkedMapOf(
                    "__typename" to "HotList",
                    "data" to hot.map { p ->
                        linkedMapOf(
                            "__typename" to "HotListItem",
                            "salePageId" to p.id,
                            "title" to p.title,
                            "price" to p.price.toDouble(),
                            "suggestPrice" to p.suggestPrice.toDouble(),
                            "picUrl" to salePagePicture(p.id)
                        )
                    }
                ),
                "layoutTemplate" to emptyList<Any>(),
                "salePageReviewPreview" to linkedMapOf(
                    "__typename" to "SalePageReviewPreview",
                    "isEnable" to false,
                    "averageStarLevel" to 0.0,
                    "totalReviewQty" to 0,
                    "reviews" to emptyList<Any>()
                )
            )
        )
    }

    // Step 3: the real-time part: whether a SKU can be chosen and the stock of each SKU.
    graphql("Android_salePage_realtime_info") { v ->
        val page = pageOf(v) ?: return@graphql notFound(v)
        mapOf(
            "salePage" to linkedMapOf(
                "__typename" to "SalePage",
                "realTimeData" to linkedMapOf(
                    "__typename" to "RealTimeData",
                    "isEnableSelectSKU" to (page.skus.size > 1),
                    "isSoldOut" to page.isSoldOut
                ),
                "sellingQty" to page.skus.map { s ->
                    linkedMapOf(
                        "__typename" to "SellingQty",
                        "saleProductSKUId" to s.id,
                        "stockQty" to s.stock
                    )
                }
            )
        )
    }

    // The product card's REST read of a sale page (ProductCardComponentRepo.getProductInfo): step 1's
    // main info as its owner info, API0001; a page the shop does not hold gives API0002, no data.
    rest("GET", "/webapi/SalePageV2/GetSalePageV2Info/{shopId}/{salePageId}/{supportVersion}") { req ->
        val page = req.path("salePageId")?.toLongOrNull()?.let { data.salePage(it) }
        if (page == null || req.path("shopId")?.toIntOrNull() != data.shop.shopId) returnCode("API0002", "No sale page ${req.path("salePageId")}")
        else returnCode("API0001", data = mapOf("salePageOwnerInfo" to mapOf("mainInfo" to mainInfo(page))))
    }
    // Its real-time part: whether a SKU can be chosen, as step 3 says.
    rest("POST", "/webapi/SalePage/GetSalePageRealTimeData/{productId}") { req ->
        json(mapOf("isEnableSelectSKU" to ((req.path("productId")?.toLongOrNull()?.let { data.salePage(it) }?.skus?.size ?: 0) > 1)))
    }

    // The browse history's read (NorvaBexFragment): the pages of the ids (comma separated) that the
    // shop holds, as cards.
    rest("POST", "/webapi/SalePage/GetSalepageDataByIds/") { req ->
        returnCode("API0001", data = req.param("ids").orEmpty().split(",").mapNotNull { it.toLongOrNull()?.let { id -> data.salePage(id) } }
            .map { salePageShort(it) })
    }

    // Back in stock: a member's subscription to a sold-out SKU of a sale page, added and cancelled.
    graphql("android_subscribeBackInStock") { v -> backInStock(v, "subscribeBackInStock", subscribe = true) }
    graphql("android_backInStockListCancel") { v -> backInStock(v, "deleteBackInStock", subscribe = false) }
    // The SKUs of a sale page the member is subscribed to; of all sale pages for an empty salePageId.
    graphql("android_getBackInStock") { v ->
        val member = state.members.firstOrNull { it.memberId.toString() == v.text("memberCode") || it.userId == v.text("memberCode") }
        val ids = state.backInStock.filter { it.memberId == member?.memberId && v.text("salePageId").let { id -> id.isNullOrEmpty() || it.salePageId.toString() == id } }
        mapOf(
            "backInStock" to linkedMapOf(
                "__typename" to "BackInStock",
                "subscribedSku" to linkedMapOf(
                    "__typename" to "SubscribedSku",
                    "skuList" to ids.map { s ->
                        val page = data.salePages.firstOrNull { it.id == s.salePageId }
                        val sku = page?.skus?.firstOrNull { it.id == s.skuId }
                        linkedMapOf(
                            "__typename" to "BackInStockSku", "id" to s.skuId.toString(), "salePageId" to s.salePageId.toString(),
                            "title" to page?.title, "name" to sku?.name, "price" to (sku?.price ?: page?.price), "suggestPrice" to page?.suggestPrice
                        )
                    }
                )
            )
        )
    }
}

/** Step 1's main info of a sale page (title, price, SKUs and their properties), as Android_salePage and GetSalePageV2Info give it. */
private fun StandInServer.mainInfo(page: SalePage) = linkedMapOf<String, Any?>(
    "__typename" to "SalePageMainInfo",
    "salePageId" to page.id,
    "title" to page.title,
    "price" to page.price.toDouble(),
    "suggestPrice" to page.suggestPrice.toDouble(),
    "shopCategoryId" to page.categoryId,
    "shopCategoryText" to data.categories.firstOrNull { it.id == page.categoryId }?.name,
    "statusDef" to (page.status ?: if (page.isSoldOut) "SoldOut" else "Normal"),
    "isSoldOut" to page.isSoldOut,
    "imageList" to listOf(salePagePicture(page.id)),
    "majorList" to listOf(
        linkedMapOf(
            "__typename" to "MajorList",
            "title" to page.title,
            "skuList" to page.skus.map { s ->
                linkedMapOf(
                    "__typename" to "SkuList",
                    "saleProductSKUId" to s.id,
                    "name" to s.name,
                    "price" to s.price.toDouble(),
                    "sellingQty" to s.stock,
                    // a page of one SKU has no options to pick
                    "propertyList" to if (page.skus.size < 2) emptyList() else
                        listOf(linkedMapOf("__typename" to "PropertyList", "name" to "Spec", "value" to s.name))
                )
            }
        )
    ),
    "skuPropertySetList" to page.skus.map { s ->
        linkedMapOf("__typename" to "SkuPropertySet", "saleProductSKUId" to s.id, "price" to s.price.toDouble())
    },
    "payProfileTypeList" to emptyList<Any>(),
    "shippingTypeList" to emptyList<Any>(),
    "salePageGiftList" to emptyList<Any>(),
    "pointsPayPairsList" to emptyList<Any>()
)

private fun StandInServer.backInStock(v: JsonObject, field: String, subscribe: Boolean): Any {
    val page = pageOf(v.deepCopy().apply { add("salePageId", get("saleId")) }) ?: return notFound(v)
    val sku = page.skus.firstOrNull { it.id.toString() == v.text("skuId") }
    val member = state.members.firstOrNull { it.memberId.toString() == v.text("memberCode") || it.userId == v.text("memberCode") }
    if (sku == null || member == null) return GqlErrors(listOf(mapOf("message" to "Unknown SKU or member")), mapOf(field to null))
    val subscription = BackInStockSubscription(page.id, sku.id, member.memberId)
    val message = when {
        !subscribe -> if (state.backInStock.remove(subscription)) "Cancelled" else "Not subscribed"
        subscription in state.backInStock -> "Already subscribed"
        else -> { state.backInStock += subscription; "Subscribed" }
    }
    return mapOf(field to linkedMapOf("__typename" to "BackInStockResponse", "message" to message))
}

/** A sale page as a card of a REST list: id, title, picture and prices. */
internal fun StandInServer.salePageShort(page: SalePage) = mapOf("salePageId" to page.id, "title" to page.title,
    "picUrl" to salePagePicture(page.id), "price" to page.price, "suggestPrice" to page.suggestPrice)
