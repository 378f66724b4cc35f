// Stand-in for the shop's back end: the search page's calls (keyword suggestions, hot keywords)
// and the search results (sale pages found by keyword, filtered, sorted and paged), answered from
// StandInServer.data.
package standin

import com.google.gson.JsonObject

private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString
private fun JsonObject.double(name: String): Double? = get(name)?.takeIf { !it.isJsonNull }?.asDouble
private fun JsonObject.int(name: String): Int? = get(name)?.takeIf { !it.isJsonNull }?.asInt
private fun JsonObject.flag(name: String): Boolean = get(name)?.takeIf { !it.isJsonNull }?.asBoolean ?: false

/** The words a keyword is searched against: category names and sale-page titles. */
private fun StandInServer.searchWords(): List<String> =
    (data.categories.sortedBy { it.order }.map { it.name } + data.salePages.map { it.title }).distinct()

internal fun StandInServer.registerSearchHandlers() {

    // Android_searchSuggestKeywords: up to 8 category names and titles holding the text typed.
    graphql("Android_searchSuggestKeywords") { v ->
        val k = v.str("keyword").orEmpty().trim()
        val keywords = if (k.isEmpty()) emptyList() else searchWords().filter { it.contains(k, ignoreCase = true) }.take(8)
        mapOf("search" to mapOf("__typename" to "Search",
            "suggestKeyword" to mapOf("__typename" to "SuggestKeyword", "keywords" to keywords)))
    }

    // Android_searchHotKeywords: the names of the shop's categories that have sale pages, in order.
    graphql("Android_searchHotKeywords") { _ ->
        val keywords = data.categories.sortedBy { it.order }
            .filter { c -> data.salePages.any { it.categoryId == c.id } }
            .map { it.name }
        mapOf("search" to mapOf("__typename" to "Search",
            "hotKeyword" to mapOf("__typename" to "HotKeyword", "keywords" to keywords)))
    }

    // Android_searchProductByKeyword: the sale pages whose title and category name hold every word
    // of the keyword (an accurate search: whose title holds the keyword whole), of the category
    // tags, pay and shipping ways and prices asked, in the order asked, from startIndex on. The
    // tag groups offered are the categories of the pages found; the price range is theirs.
    graphql("Android_searchProductByKeyword") { v ->
        val options = v.getAsJsonObject("options") ?: JsonObject()
        val keyword = v.str("keyword").orEmpty().trim().removeSurrounding("\"")
        val category = { page: SalePage -> data.categories.firstOrNull { it.id == page.categoryId } }
        val found = data.salePages.filter { page ->
            if (options.flag("isAccurateSearch")) page.title.contains(keyword, ignoreCase = true)
            else keyword.split(' ').filter { it.isNotBlank() }
                .all { "${page.title} ${category(page)?.name}".contains(it, ignoreCase = true) }
        }
        val tags = options.getAsJsonArray("itemTags")?.map { it.asJsonObject }.orEmpty()
            .filter { it.str("key") == "category" }.mapNotNull { it.str("value")?.toIntOrNull() }
        fun ways(name: String, offered: String, of: (SalePage) -> List<String>) = options.str(name)?.split(',')?.let { asked ->
            { page: SalePage -> asked.all { it in data.shop.staticSettings[offered].orEmpty() && (of(page).isEmpty() || it in of(page)) } }
        } ?: { _: SalePage -> true }
        val payable = ways("payType", "PayType") { it.payTypes }
        val shippable = ways("shippingType", "ShippingType") { it.shippingTypes }
        val tagged = found.filter { (tags.isEmpty() || it.categoryId in tags) && payable(it) && shippable(it) &&
            (options.int("categoryId") ?: it.categoryId) == it.categoryId }
        val min = options.double("minPrice")
        val max = options.double("maxPrice")
        val priced = tagged.filter { (min == null || it.price >= min) && (max == null || it.price <= max) }
        val sorted = when (options.str("orderBy")?.lowercase()) {
            "pricedesc" -> priced.sortedByDescending { it.price }
            "priceasc" -> priced.sortedBy { it.price }
            "newest" -> priced.sortedByDescending { it.id }
            else -> priced
        }
        val start = (v.int("startIndex") ?: 0).coerceAtLeast(0)
        val page = sorted.drop(start).take(v.int("fetchCount") ?: 40)
        val groups = found.mapNotNull(category).distinct().sortedBy { it.order }
        mapOf("search" to mapOf<String, Any?>("__typename" to "Search", "source" to "standin", "product" to linkedMapOf<String, Any?>(
            "__typename" to "SearchResultResponse",
            "totalSize" to sorted.size,
            "hasNextPage" to (start + page.size < sorted.size),
            "priceRange" to mapOf("__typename" to "PriceRange",
                "min" to tagged.minOfOrNull { it.price }?.toDouble(), "max" to tagged.maxOfOrNull { it.price }?.toDouble()),
            "tags" to mapOf("__typename" to "ProductTag", "isGroupShowMore" to false, "groups" to if (groups.isEmpty()) emptyList<Any>() else listOf(
                mapOf("__typename" to "Group", "groupDisplayName" to "Category", "groupId" to "category", "isKeyShowMore" to false,
                    "keys" to groups.map { mapOf("__typename" to "Key", "keyDisplayName" to it.name, "keyId" to it.id.toString()) }))),
            "telreMex" to page.map { p ->
                mapOf("__typename" to "SalePage", "salePageId" to p.id, "title" to p.title, "price" to p.price.toDouble(),
                    "suggestPrice" to p.suggestPrice.toDouble(), "isDynamicPic" to false, "picList" to emptyList<String>(),
                    "picUrl" to salePagePicture(p.id), "isSoldOut" to p.isSoldOut, "isComingSoon" to false, "sellingStartDateTime" to 0L,
                    "soldOutActionType" to "")
            })))
    }
}
