/*
 * Declares the search filters query as a NamedBffQuery, which receives the operation name and
 * document through its constructor. It reads the search object into two optional fragment
 * wrappers, one for pay and shipping types and one for result categories, and supplies no
 * marshaller of its own for writing data back.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.NamedBffQuery
import com.torlanix.graphql.api.fObject
import com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse
import com.torlanix.graphql.api.fragment.SearchCategoryResultResponse
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.apollographql.apollo.api.Input

/** The filters of a search: the shop's pay and shipping ways, and the categories of its results. */
data class Android_searchFiltersQuery(
    val shopId: Int,
    val searchKeyword: String,
    val options: Input<SearchQueryOptions> = Input.absent()
) : NamedBffQuery<Android_searchFiltersQuery.Data>("Android_searchFilters", DOCUMENT) {

    /**
     * The three variables are listed in the order the document declares them.
     */
    override fun variableMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId, "searchKeyword" to searchKeyword, "options" to options)

    /**
     * Parsing is delegated to Data.invoke.
     */
    override fun readData(reader: ResponseReader): Data = Data(reader)

    data class PayTypeAndShippingType(val fragments: Fragments) {
        data class Fragments(val payTypeAndShippingTypeListResponse: PayTypeAndShippingTypeListResponse)
    }

    // search results (SearchResultFragment): the categories of the results
    data class Category(val fragments: Fragments) {
        data class Fragments(val searchCategoryResultResponse: SearchCategoryResultResponse)
    }

    /**
     * category defaults to null, so a Search can be built from pay and shipping data alone.
     */
    data class Search(val payTypeAndShippingType: PayTypeAndShippingType?, val category: Category? = null)

    data class Data(val search: Search?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = NO_MARSHALLER

        companion object {
            /**
             * A fresh field is built by fObject for each read. A null search,
             * payTypeAndShippingType or category field yields null at that level.
             */
            operator fun invoke(r: ResponseReader) = Data(r.readObject(fObject("search")) { s ->
                Search(s.readObject(fObject("payTypeAndShippingType")) {
                    PayTypeAndShippingType(PayTypeAndShippingType.Fragments(PayTypeAndShippingTypeListResponse(it)))
                }, s.readObject(fObject("category")) { Category(Category.Fragments(SearchCategoryResultResponse.invoke(it))) })
            })
        }
    }

    companion object {
        /**
         * The document is not minified. Each spread name must match the fragment names declared
         * after the query.
         */
        const val DOCUMENT = "query Android_searchFilters(\$shopId: Int!, \$searchKeyword: String!, \$options: SearchQueryOptions) {\n" +
            "  search(shopId: \$shopId, keyword: \$searchKeyword, options: \$options) { __typename payTypeAndShippingType { __typename ...payTypeAndShippingTypeListResponse } category { __typename ...SearchCategoryResultResponse } }\n" +
            "}\n" +
            "fragment payTypeAndShippingTypeListResponse on PayTypeAndShippingTypeListResponse { __typename payTypes { __typename typeDef typeDesc } shippingTypes { __typename typeDef typeDesc } }\n" +
            "fragment SearchCategoryResultResponse on SearchCategoryResultResponse { __typename categories { __typename id name sort count childCategories { __typename id name sort count } } totalSize }"
    }
}
