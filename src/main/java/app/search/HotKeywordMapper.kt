/*
 * Maps the hot keywords query result to its keyword list, giving an empty list when search,
 * hotKeyword or keywords is null.
 */
package app.search

import com.torlanix.graphql.api.search.Android_searchHotKeywordsQuery
import io.reactivex.functions.Function

object HotKeywordMapper : Function<Android_searchHotKeywordsQuery.Data, List<String?>> {
    override fun apply(response: Android_searchHotKeywordsQuery.Data): List<String?> {
        return response.search?.hotKeyword?.keywords ?: listOf()
    }
}
