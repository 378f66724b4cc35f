/*
 * Fetches one page of keyword search results for a shop and reads the page through the
 * searchResultResponse fragment. variableMap sends all five variables, passing options as an Input
 * that stays absent unless given. readData hands the reader to Data's invoke operator, which reads
 * search.source and then the product object. The keyword and options arguments go on search, while
 * startIndex and fetchCount go on its product field.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.NamedBffQuery
import com.torlanix.graphql.api.fObject
import com.torlanix.graphql.api.fString
import com.torlanix.graphql.api.fragment.TelreMexResponse
import com.torlanix.graphql.api.type.SearchQueryOptions

/**
 * A page of the shop's sale pages found by keyword (from startIndex, fetchCount of them), sorted
 * and filtered by the options; with the total, the price range, the tag groups and the source.
 */
data class Android_searchProductByKeywordQuery(
    val shopId: Int,
    val keyword: String,
    val startIndex: Int,
    val fetchCount: Int,
    val options: Input<SearchQueryOptions> = Input.absent()
) : NamedBffQuery<Android_searchProductByKeywordQuery.Data>("Android_searchProductByKeyword", DOCUMENT) {

    /**
     * options goes into the map as the Input itself, not its value, so an absent default stays
     * distinct from an explicit null.
     */
    override fun variableMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId, "keyword" to keyword,
        "startIndex" to startIndex, "fetchCount" to fetchCount, "options" to options)

    override fun readData(reader: ResponseReader): Data = Data(reader)

    data class Product(val fragments: Fragments) {
        data class Fragments(val searchResultResponse: TelreMexResponse)
    }

    data class Search(val source: String?, val product: Product?)

    data class Data(val search: Search?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = NO_MARSHALLER

        companion object {
            /**
             * TelreMexResponse reads the fragment's fields from the product object's own reader,
             * so the product and the fragment share one level of the response; a null product
             * leaves Search.product null.
             */
            operator fun invoke(r: ResponseReader) = Data(r.readObject(fObject("search")) { s ->
                Search(s.readString(fString("source")),
                    s.readObject(fObject("product")) { Product(Product.Fragments(TelreMexResponse(it))) })
            })
        }
    }

    companion object {
        /**
         * The fragment aliases salePageList as telreMex, so the response carries that list under
         * the key telreMex, not salePageList.
         */
        const val DOCUMENT = "query Android_searchProductByKeyword(\$shopId: Int!, \$keyword: String!, \$startIndex: Int!, \$fetchCount: Int!, \$options: SearchQueryOptions) {\n" +
            "  search(shopId: \$shopId, keyword: \$keyword, options: \$options) { __typename source product(startIndex: \$startIndex, fetchCount: \$fetchCount) { __typename ...searchResultResponse } }\n" +
            "}\n" +
            "fragment searchResultResponse on SearchResultResponse { __typename totalSize hasNextPage priceRange { __typename min max } " +
            "tags { __typename isGroupShowMore groups { __typename groupDisplayName groupId isKeyShowMore keys { __typename keyDisplayName keyId } } } " +
            "telreMex: salePageList { __typename salePageId title price suggestPrice isDynamicPic dynamicPicUrl picList picUrl isSoldOut isComingSoon sellingStartDateTime soldOutActionType } }"
    }
}
