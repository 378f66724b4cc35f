// Stand-in for the shop's back end: the product page's sale-page queries (Android_salePageQuery,
// Android_salePage_extraQuery, Android_salePage_realtime_infoQuery), answered by sale page id from
// StandInServer.data (data/salepages.json). An id the shop does not hold answers with the GraphQL
// error the app's SalePageRepository maps (code SALEPAGE_MAIN_INFO_ERROR).
package standin

import com.google.gson.JsonObject

/** A GraphQL answer that carries errors: `{"data": data, "errors": errors}` (see answerGraphql). */
class GqlErrors(val errors: List<Map<String, Any?>>, val data: Any? = null)

private fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

/** The sale page the variables name (salePageId is a String in these queries), or null. */
private fun StandInServer.pageOf(v: JsonObject): SalePage? {
    val shopId = v.get("shopId")?.takeIf { !it.isJsonNull }?.asInt
    if (shopId != null && shopId != data.shop.shopId) return null
    val id = v.text("salePageId")?.trim()?.toLongOrNull() ?: return null
    return data.salePages.firstOrNull { it.id == id }
}

private fun notFound(v: JsonObject) = GqlErrors(
    listOf(
        mapOf(
            "message" to "SalePage ${v.text("salePageId")} not found",
            "code" to "SALEPAGE_MAIN_INFO_ERROR"
        )
    ),
    mapOf("salePage" to null)
)

internal fun StandInServer.registerProductHandlers() {

    // Step 1 of the product page: the sale page's main info (title, price, SKUs).
    graphql("Android_salePage") { v ->
        val page = pageOf(v) ?: return@graphql notFound(v)
        mapOf(
            "salePage" to linkedMapOf(
                "__typename" to "SalePage",
                "mainInfo" to linkedMapOf(
                    "__typename" to "SalePageMainInfo",
                    "salePageId" to page.id,
                    "title" to page.title,
                    "price" to page.price.toDouble(),
                    "suggestPrice" to page.suggestPrice.toDouble(),
                    "shopCategoryId" to page.categoryId,
                    "shopCategoryText" to data.categories.firstOrNull { it.id == page.categoryId }?.name,
                    "statusDef" to if (page.isSoldOut) "SoldOut" else "Normal",
                    "isSoldOut" to page.isSoldOut,
                    "hasSku" to (page.skus.size > 1),
                    "majorList" to listOf(
                        linkedMapOf(
                            "__typename" to "MajorList",
                            "skuList" to page.skus.map { s ->
                                linkedMapOf(
                                    "__typename" to "SkuList",
                                    "saleProductSKUId" to s.id,
                                    "name" to s.name,
                                    "price" to s.price.toDouble(),
                                    "sellingQty" to s.stock
                                )
                            }
                        )
                    )
                )
            )
        )
    }

    // Step 2: sub info, hot list, layout templates and the review preview of the same page.
    graphql("Android_salePage_extra") { v ->
        val page = pageOf(v) ?: return@graphql notFound(v)
        val hot = data.salePages.filter { it.categoryId == page.categoryId && it.id != page.id }
        mapOf(
            "salePage" to linkedMapOf(
                "__typename" to "SalePage",
                "mainInfo" to linkedMapOf(
                    "__typename" to "SalePageMainInfo",
                    "salePageId" to page.id,
                    "shopCategoryId" to page.categoryId
                ),
                "subInfo" to linkedMapOf(
                    "__typename" to "SalePageSubInfo",
                    "moreInfo" to mapOf("__typename" to "MoreInfo", "content" to "", "video" to null),
                    "notice" to mapOf("__typename" to "Notice", "text" to "")
                ),
                "hotList" to linkedMapOf(
                    "__typename" to "HotList",
                    "data" to hot.map { p ->
                        linkedMapOf(
                            "__typename" to "HotListItem",
                            "salePageId" to p.id,
                            "title" to p.title,
                            "price" to p.price.toDouble(),
                            "suggestPrice" to p.suggestPrice.toDouble()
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
}
