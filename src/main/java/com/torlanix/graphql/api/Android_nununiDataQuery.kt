/*
 * Builds a NamedBffQuery that sends shopId, input and isRecommend and reads back only the tags of
 * nununiInfo. The base class minifies DOCUMENT, takes the variables from variableMap and hands the
 * data reader to readData, which builds Data through its invoke operator. Each tag becomes a Tag
 * of text and url. tabList takes the tags by default, and productInfo stays null because the
 * document selects neither.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.type.NununiInput

/** The awoo tags of a page (a category's tags), shown as chips above the list. */
data class Android_nununiDataQuery(
    val shopId: Int,
    val input: NununiInput,
    val isRecommend: Boolean
) : NamedBffQuery<Android_nununiDataQuery.Data>("Android_nununiData", DOCUMENT) {

    /**
     * The keys must match the document's $shopId, $input and $isRecommend, and the linked map
     * keeps that order when the variables are written.
     */
    override fun variableMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId, "input" to input, "isRecommend" to isRecommend)

    override fun readData(reader: ResponseReader): Data = Data(reader)

    data class Tag(val text: String?, val url: String?)

    /** A sale page's Nununi (the product page) reads tabs and recommended products; the document asks for the tags only. */
    data class NununiInfo(val tags: List<Tag?>? = null, val tabList: List<Tag?>? = tags, val productInfo: ProductInfo? = null)

    data class ProductInfo(val recommendProductList: List<Tag?>?, val addToCartButtonInfo: String?)

    data class Data(val nununiInfo: NununiInfo?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = NO_MARSHALLER

        companion object {
            /**
             * A null nununiInfo gives Data(null), and a null tags list leaves both tags and
             * tabList null.
             */
            operator fun invoke(r: ResponseReader) = Data(r.readObject(fObject("nununiInfo")) { i ->
                NununiInfo(i.readList(fList("tags")) { item -> item.readObject { Tag(it.readString(fString("text")), it.readString(fString("url"))) } })
            })
        }
    }

    companion object {
        const val DOCUMENT = "query Android_nununiData(\$shopId: Int!, \$input: NununiInput!, \$isRecommend: Boolean!) {\n" +
            "  nununiInfo(shopId: \$shopId, input: \$input, isRecommend: \$isRecommend) { __typename tags { __typename text url } }\n" +
            "}"
    }
}
