/*
 * Sends the Android_getSalePagePaging query for a later page of a shop category's telreMex
 * results. It reads back only shopCategory, its __typename and the TelreMexResponse fragment. It
 * reuses the init query twice: its variables come from an Android_getSalePageInitQuery built from
 * the same arguments, and its TYPENAME and FRAGMENT come from that query's companion. Unlike the
 * init query, its response types read themselves through plain lambdas passed to readObject and
 * readFragment.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.BffQuery
import com.torlanix.graphql.api.fragment.TelreMexResponse
import com.torlanix.graphql.api.telreMex.Android_getSalePageInitQuery.Companion.FRAGMENT
import com.torlanix.graphql.api.telreMex.Android_getSalePageInitQuery.Companion.TYPENAME
import com.torlanix.graphql.api.type.ItemTagFilter

/** A further page of a category's sale pages, from start. */
data class Android_getSalePagePagingQuery(
    val shopId: Int,
    val shopCategoryId: Int,
    val sort: Input<String> = Input.absent(),
    val curatorable: Input<Boolean> = Input.absent(),
    val start: Int,
    val numItems: Int,
    val locationId: Input<Int> = Input.absent(),
    val brandIdsWithFilting: Input<List<String>> = Input.absent(),
    val itemTagsWithFilting: Input<List<ItemTagFilter?>> = Input.absent(),
    val isContract: Input<Boolean> = Input.absent(),
    val upperPrice: Input<Double> = Input.absent(),
    val lowerPrice: Input<Double> = Input.absent(),
    val shippingIdsWithFilting: Input<List<String>> = Input.absent()
) : BffQuery<Android_getSalePagePagingQuery.Data>() {

    /** The first page's variables less its category: the same names, only defined Input values sent. */
    @Transient
    private val variables: Operation.Variables = Android_getSalePageInitQuery(
        shopId, shopCategoryId, sort, curatorable, start, numItems, Input.absent(), locationId, brandIdsWithFilting,
        itemTagsWithFilting, isContract, upperPrice, lowerPrice, shippingIdsWithFilting
    ).variables()

    /**
     * The init query is built with category as Input.absent(), so these variables never hold a
     * category key, matching this document, which declares no $category. The arguments are passed
     * by position and must follow the init constructor's order exactly: swapping start and
     * numItems would compile unnoticed, since both are Int.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    /**
     * Data(it) calls the companion's invoke, so reading starts at the root shopCategory field.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * Unlike the init query's TelreMex, marshaller writes the fragment directly rather than
     * through Fragments, which here is a plain holder with no marshaller of its own.
     */
    data class TelreMex(val __typename: String = "TelreMexResponse", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(TYPENAME, __typename)
            writer.writeFragment(fragments.telreMexResponse.marshaller())
        }

        data class Fragments(val telreMexResponse: TelreMexResponse)

        companion object {
            /**
             * The fragment is read from the same object as __typename. The !! fails the whole read
             * with NullPointerException when the fragment read gives null.
             */
            operator fun invoke(reader: ResponseReader) =
                TelreMex(reader.readString(TYPENAME)!!, Fragments(reader.readFragment(FRAGMENT) { TelreMexResponse(it) }!!))
        }
    }

    data class ShopCategory(val __typename: String = "ShopCategory", val telreMex: TelreMex?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(TYPENAME, __typename)
            writer.writeObject(TELREMEX, telreMex?.marshaller())
        }

        companion object {
            private val TELREMEX = ResponseField.forObject("telreMex", "telreMex", null, true, null)

            /**
             * telreMex is optional, so a null object leaves the field null; only __typename is
             * required.
             */
            operator fun invoke(reader: ResponseReader) = ShopCategory(reader.readString(TYPENAME)!!, reader.readObject(TELREMEX) { TelreMex(it) })
        }
    }

    /**
     * The root has no __typename field, matching the document, which selects none at the top
     * level.
     */
    data class Data(val shopCategory: ShopCategory?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { it.writeObject(SHOP_CATEGORY, shopCategory?.marshaller()) }

        companion object {
            private val SHOP_CATEGORY = ResponseField.forObject("shopCategory", "shopCategory", null, true, null)

            operator fun invoke(reader: ResponseReader) = Data(reader.readObject(SHOP_CATEGORY) { ShopCategory(it) })
        }
    }

    companion object {
        /**
         * OPERATION_NAME and OPERATION_ID both equal the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_getSalePagePaging"
        }

        const val OPERATION_ID: String = "Android_getSalePagePaging"

        /**
         * Only TelreMexResponse.FRAGMENT_DEFINITION is appended, since the telreMex selection
         * holds this document's only fragment spread. The telreMex arguments and variable names
         * here are shared with the init query, so they must stay in step with it.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query Android_getSalePagePaging(\$shopId: Int!, \$shopCategoryId: Int!, \$sort: String, \$curatorable: Boolean, \$start: Int!, \$numItems: Int!, \$locationId: Int, \$brandIdsWithFilting: [String], \$itemTagsWithFilting: [ItemTagFilter], \$isContract: Boolean, \$upperPrice: Float, \$lowerPrice: Float, \$shippingIdsWithFilting: [String]) {\n" +
                "  shopCategory(shopId: \$shopId, categoryId: \$shopCategoryId) {\n" +
                "    __typename\n" +
                "    telreMex(sort: \$sort, curatorable: \$curatorable, start: \$start, numItems: \$numItems, locationId: \$locationId, brandIds: \$brandIdsWithFilting, itemTags: \$itemTagsWithFilting, isContract: \$isContract, upperPrice: \$upperPrice, lowerPrice: \$lowerPrice, shippingIds: \$shippingIdsWithFilting) { __typename ...TelreMexResponse }\n" +
                "  }\n" +
                "}\n" + TelreMexResponse.FRAGMENT_DEFINITION
        )
    }
}
