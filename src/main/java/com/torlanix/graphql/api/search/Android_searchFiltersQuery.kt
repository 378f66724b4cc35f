package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.NamedBffQuery
import com.torlanix.graphql.api.fObject
import com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse

/** The filters of a search (here: the shop's pay and shipping ways). */
data class Android_searchFiltersQuery(
    val shopId: Int,
    val searchKeyword: String
) : NamedBffQuery<Android_searchFiltersQuery.Data>("Android_searchFilters", DOCUMENT) {

    override fun variableMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId, "searchKeyword" to searchKeyword)

    override fun readData(reader: ResponseReader): Data = Data(reader)

    data class PayTypeAndShippingType(val fragments: Fragments) {
        data class Fragments(val payTypeAndShippingTypeListResponse: PayTypeAndShippingTypeListResponse)
    }

    data class Search(val payTypeAndShippingType: PayTypeAndShippingType?)

    data class Data(val search: Search?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = NO_MARSHALLER

        companion object {
            operator fun invoke(r: ResponseReader) = Data(r.readObject(fObject("search")) { s ->
                Search(s.readObject(fObject("payTypeAndShippingType")) {
                    PayTypeAndShippingType(PayTypeAndShippingType.Fragments(PayTypeAndShippingTypeListResponse(it)))
                })
            })
        }
    }

    companion object {
        const val DOCUMENT = "query Android_searchFilters(\$shopId: Int!, \$searchKeyword: String!) {\n" +
            "  search(shopId: \$shopId, keyword: \$searchKeyword) { __typename payTypeAndShippingType { __typename ...payTypeAndShippingTypeListResponse } }\n" +
            "}\n" +
            "fragment payTypeAndShippingTypeListResponse on PayTypeAndShippingTypeListResponse { __typename payTypes { __typename typeDef typeDesc } shippingTypes { __typename typeDef typeDesc } }"
    }
}
