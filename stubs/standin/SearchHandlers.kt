// Stand-in for the shop's back end: the search page's calls (keyword suggestions, hot keywords),
// answered from StandInServer.data.
package standin

import com.google.gson.JsonObject

private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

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
}
