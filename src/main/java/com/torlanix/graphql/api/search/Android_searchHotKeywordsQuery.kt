/*
 * Fetches one shop's hot keywords. variableMap sends only shopId. readData hands the reader to
 * Data's invoke operator, which walks search, then hotKeyword, then the keywords list. Any of
 * those levels may come back null, and single list entries may be null too; those null entries are
 * kept as they are.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.NamedBffQuery
import com.torlanix.graphql.api.fList
import com.torlanix.graphql.api.fObject

/** The shop's hot keywords. */
data class Android_searchHotKeywordsQuery(
    val shopId: Int
) : NamedBffQuery<Android_searchHotKeywordsQuery.Data>("Android_searchHotKeywords", DOCUMENT) {

    override fun variableMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId)

    override fun readData(reader: ResponseReader): Data = Data(reader)

    data class HotKeyword(val keywords: List<String?>?)

    data class Search(val hotKeyword: HotKeyword?)

    data class Data(val search: Search?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = NO_MARSHALLER

        companion object {
            /**
             * Each nested lambda runs only when its object is present, so a null search skips the
             * inner reads and leaves Data.search null.
             */
            operator fun invoke(r: ResponseReader) = Data(r.readObject(fObject("search")) { s ->
                Search(s.readObject(fObject("hotKeyword")) { k ->
                    HotKeyword(k.readList(fList("keywords")) { it.readString() })
                })
            })
        }
    }

    companion object {
        const val DOCUMENT = "query Android_searchHotKeywords(\$shopId: Int!) {\n" +
            "  search(shopId: \$shopId) { __typename hotKeyword { __typename keywords } }\n" +
            "}"
    }
}
