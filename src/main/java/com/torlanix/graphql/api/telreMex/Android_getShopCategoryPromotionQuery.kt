/*
 * Builds the GraphQL query that fetches the promotions of one shop category and parses its
 * response. The two ids become the operation's variables. The name, document and id come from the
 * companion constants. A response is read from the top down: Data reads the nullable shopCategory
 * object, ShopCategory reads its typename and its nullable list, and each list item reads its
 * typename and the Promotion fragment. The marshallers walk the same tree in the same order to
 * write a parsed result back out. The typename and fragment fields are shared with
 * Android_getSalePageInitQuery's companion.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.BffQuery
import com.torlanix.graphql.api.fragment.Promotion
import com.torlanix.graphql.api.telreMex.Android_getSalePageInitQuery.Companion.FRAGMENT
import com.torlanix.graphql.api.telreMex.Android_getSalePageInitQuery.Companion.TYPENAME

/** The promotions running in a category (the list's promotion banner). */
data class Android_getShopCategoryPromotionQuery(
    val shopId: Int,
    val shopCategoryId: Int
) : BffQuery<Android_getShopCategoryPromotionQuery.Data>() {

    /**
     * Marked transient so Java serialization of the query skips this anonymous object; it is built
     * from shopId and shopCategoryId when the query is constructed.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A linked map keeps shopId before shopCategoryId, and the keys match the $shopId and
        // $shopCategoryId variables declared in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId, "shopCategoryId" to shopCategoryId)

        // Both ids go out as Int, matching the Int! type of both variables in the document.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeInt("shopCategoryId", shopCategoryId)
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    data class PromotionList(val __typename: String = "Promotion", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(TYPENAME, __typename)
            writer.writeFragment(fragments.promotion.marshaller())
        }

        data class Fragments(val promotion: Promotion)

        companion object {
            /**
             * Both reads are forced with !!, so a missing typename or a null Promotion fragment
             * throws NullPointerException while the response is parsed.
             */
            operator fun invoke(reader: ResponseReader) =
                PromotionList(reader.readString(TYPENAME)!!, Fragments(reader.readFragment(FRAGMENT) { Promotion(it) }!!))
        }
    }

    data class ShopCategory(val __typename: String = "ShopCategory", val promotionList: List<PromotionList?>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(TYPENAME, __typename)
            // A null list is written as null, and a null entry inside the list is written as a
            // null object, so both kinds of null come back out as they were read.
            writer.writeList(PROMOTION_LIST, promotionList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * The list field is optional, so a category whose promotionList is null parses as
             * ShopCategory(typename, null).
             */
            private val PROMOTION_LIST = ResponseField.forList("promotionList", "promotionList", null, true, null)

            operator fun invoke(reader: ResponseReader) = ShopCategory(
                reader.readString(TYPENAME)!!,
                reader.readList(PROMOTION_LIST) { item -> item.readObject { PromotionList(it) } })
        }
    }

    data class Data(val shopCategory: ShopCategory?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { it.writeObject(SHOP_CATEGORY, shopCategory?.marshaller()) }

        companion object {
            /**
             * Optional as well: when the server returns no category, the result is Data(null) and
             * no ShopCategory is read.
             */
            private val SHOP_CATEGORY = ResponseField.forObject("shopCategory", "shopCategory", null, true, null)

            operator fun invoke(reader: ResponseReader) = Data(reader.readObject(SHOP_CATEGORY) { ShopCategory(it) })
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_getShopCategoryPromotion"
        }

        const val OPERATION_ID: String = "Android_getShopCategoryPromotion"

        /**
         * The document passes the variable shopCategoryId to the field argument categoryId.
         * Promotion's definition is appended so the ...Promotion spread can be resolved, and
         * minify collapses the whitespace before sending.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query Android_getShopCategoryPromotion(\$shopId: Int!, \$shopCategoryId: Int!) {\n" +
                "  shopCategory(shopId: \$shopId, categoryId: \$shopCategoryId) { __typename promotionList { __typename ...Promotion } }\n" +
                "}\n" + Promotion.FRAGMENT_DEFINITION
        )
    }
}
