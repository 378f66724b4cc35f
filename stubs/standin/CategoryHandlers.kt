// Stand-in for the shop's back end: the category product list's calls (the category tree, the
// list's first and further pages, its promotions, awoo tags, pay/shipping filters), answered from
// StandInServer.data.
package standin

import com.google.gson.JsonObject

private fun JsonObject.int(name: String): Int? = get(name)?.takeIf { !it.isJsonNull }?.asInt
private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString
private fun JsonObject.double(name: String): Double? = get(name)?.takeIf { !it.isJsonNull }?.asDouble

/** The category's sale pages, filtered by price and shipping ways and sorted as the variables say. */
private fun StandInServer.categoryPages(v: JsonObject): List<SalePage> {
    val categoryId = v.int("shopCategoryId") ?: 0
    val lower = v.double("lowerPrice")
    val upper = v.double("upperPrice")
    // a shipping way the shop offers; a page that lists none ships all of them
    val shipping = v.getAsJsonArray("shippingIdsWithFilting")?.map { it.asString }.orEmpty()
    val pages = data.salePages.filter { page ->
        page.categoryId == categoryId &&
            (lower == null || page.price >= lower) &&
            (upper == null || page.price <= upper) &&
            shipping.all { it in data.shop.staticSettings["ShippingType"].orEmpty() && (page.shippingTypes.isEmpty() || it in page.shippingTypes) }
    }
    return when (v.str("sort")?.lowercase()) {
        "pricedesc" -> pages.sortedByDescending { it.price }
        "priceasc" -> pages.sortedBy { it.price }
        "newest" -> pages.sortedByDescending { it.id }
        else -> pages
    }
}

/** A page of the category (the telreMexResponse fragment): its title, total, order and cards from start. */
private fun StandInServer.telreMexResponse(v: JsonObject): Map<String, Any?> {
    val categoryId = v.int("shopCategoryId") ?: 0
    val category = data.categories.firstOrNull { it.id == categoryId }
    val all = categoryPages(v)
    val start = (v.int("start") ?: 0).coerceAtLeast(0)
    val count = v.int("numItems") ?: 40
    val page = all.drop(start).take(count)
    return linkedMapOf(
        "__typename" to "TelreMexResponse",
        "title" to category?.name,
        "description" to "",
        "imageUrl" to "",
        "orderType" to (v.str("sort")?.takeIf { it.isNotEmpty() } ?: "Curator"),
        "totalSize" to all.size,
        "hasNextPage" to (start + page.size < all.size),
        "priceRange" to mapOf("__typename" to "PriceRange", "min" to all.minOfOrNull { it.price }?.toDouble(), "max" to all.maxOfOrNull { it.price }?.toDouble()),
        "tags" to mapOf("__typename" to "ProductTag", "isGroupShowMore" to false, "groups" to emptyList<Any>()),
        "telreMex" to page.map { p ->
            linkedMapOf(
                "__typename" to "SalePage",
                "salePageId" to p.id,
                "title" to p.title,
                "price" to p.price.toDouble(),
                "suggestPrice" to p.suggestPrice.toDouble(),
                "isDynamicPic" to false,
                "dynamicPicUrl" to null,
                "picList" to emptyList<String>(),
                "picUrl" to salePagePicture(p.id),
                "isSoldOut" to p.isSoldOut,
                "isComingSoon" to false,
                "sellingStartDateTime" to 0L,
                "soldOutActionType" to ""
            )
        }
    )
}

internal fun StandInServer.registerCategoryHandlers() {

    // CdnServiceKt.getShopCategoryList: the shop's category tree, {"List":[{CategoryId, IsParent}]}.
    rest("GET", "/webapi/Shop/GetShopCategoryListV2/{shopId}") { req ->
        if (req.path("shopId")?.toIntOrNull() != data.shop.shopId) {
            errorReply(404, "No shop ${req.path("shopId")}")
        } else {
            json(mapOf("List" to data.categories.map { c ->
                mapOf("CategoryId" to c.id, "IsParent" to data.categories.any { it.parentId == c.id })
            }))
        }
    }

    graphql("Android_getSalePageInit") { v ->
        mapOf(
            "layoutTemplate" to emptyList<Any>(),
            "shopCategory" to mapOf(
                "__typename" to "ShopCategory",
                "telreMex" to telreMexResponse(v),
                "categoryMetaData" to mapOf("__typename" to "CategoryMetaData",
                    "categoryFilter" to mapOf("__typename" to "CategoryFilter", "isEnableShopAttribute" to true)),
                "productCardAttribute" to mapOf("__typename" to "ProductCardAttribute",
                    "isFavButtonVisible" to true, "isShoppingCartButtonVisible" to true, "imgRatio" to "1:1")
            )
        )
    }

    graphql("Android_getSalePagePaging") { v ->
        mapOf("shopCategory" to mapOf("__typename" to "ShopCategory", "telreMex" to telreMexResponse(v)))
    }

    // The category's promotions: none in the data files, so an empty list.
    graphql("Android_getShopCategoryPromotion") { v ->
        mapOf("shopCategory" to mapOf("__typename" to "ShopCategory", "promotionList" to emptyList<Any>()))
    }

    // Awoo tags of a category: its sale pages' titles' words, as the tags the data gives.
    graphql("Android_nununiData") { v ->
        val categoryId = v.getAsJsonObject("input")?.getAsJsonObject("category")?.str("categoryId")?.toIntOrNull()
        val words = data.salePages.filter { it.categoryId == categoryId }.flatMap { it.title.split(' ') }.filter { it.length > 2 }.distinct()
        mapOf("nununiInfo" to mapOf("__typename" to "NununiInfo",
            "tags" to words.map { mapOf("__typename" to "Tag", "text" to it, "url" to "") }))
    }

    // The shop's pay and shipping ways: its static settings' "PayType" and "ShippingType" groups.
    graphql("Android_searchFilters") { _ ->
        fun types(group: String) = data.shop.staticSettings[group].orEmpty().map { (def, desc) ->
            mapOf("__typename" to "Type", "typeDef" to def, "typeDesc" to desc)
        }
        mapOf("search" to mapOf("__typename" to "Search", "payTypeAndShippingType" to mapOf(
            "__typename" to "PayTypeAndShippingTypeListResponse",
            "payTypes" to types("PayType"), "shippingTypes" to types("ShippingType"))))
    }
}
