/*
 * Fetches keyword suggestions for one shop, sending shopId and the typed keyword. Data's invoke
 * operator walks search, then suggestKeyword, then the keywords list, and any of those levels may
 * be null.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.NamedBffQuery
import com.torlanix.graphql.api.fList
import com.torlanix.graphql.api.fObject

/** The keywords the shop suggests for the text typed so far. */
data class Android_searchSuggestKeywordsQuery(
    val shopId: Int,
    val keyword: String
) : NamedBffQuery<Android_searchSuggestKeywordsQuery.Data>("Android_searchSuggestKeywords", DOCUMENT) {

    /**
     * linkedMapOf keeps shopId before keyword in the variable map.
     */
    override fun variableMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId, "keyword" to keyword)

    override fun readData(reader: ResponseReader): Data = Data(reader)

    data class SuggestKeyword(val keywords: List<String>?)

    data class Search(val suggestKeyword: SuggestKeyword?)

    data class Data(val search: Search?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = NO_MARSHALLER

        companion object {
            /**
             * Unlike the hot-keyword query, filterNotNull drops null entries, so the list holds
             * only strings; a null list stays null rather than becoming empty.
             */
            operator fun invoke(r: ResponseReader) = Data(r.readObject(fObject("search")) { s ->
                Search(s.readObject(fObject("suggestKeyword")) { k ->
                    SuggestKeyword(k.readList(fList("keywords")) { it.readString() }?.filterNotNull())
                })
            })
        }
    }

    companion object {
        const val DOCUMENT = "query Android_searchSuggestKeywords(\$shopId: Int!, \$keyword: String!) {\n" +
            "  search(shopId: \$shopId, keyword: \$keyword) { __typename suggestKeyword { __typename keywords } }\n" +
            "}"
    }
}
