/*
 * Builds the GraphQL request for a member's back-in-stock subscriptions in a shop and parses them
 * into typed objects. The read path is Data, BackInStock, SubscribedSku and then SkuList, with
 * each invoke passing a nested reader down; the marshallers write the same path back out. Three
 * non-null variables are sent, shopId, memberCode and salePageId, and each is bound by name in
 * valueMap, the marshaller, Data's argument map and the query text. The response fields of the
 * nested types come from shared helper functions, and the operation id is taken from the operation
 * name.
 */
package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.BffQuery
import com.torlanix.graphql.api.fDouble
import com.torlanix.graphql.api.fList
import com.torlanix.graphql.api.fObject
import com.torlanix.graphql.api.fString

/**
 * The SKUs of a sale page that a member has subscribed to back-in-stock alerts for
 * (backInStock.subscribedSku.skuList), as android_subscribeBackInStock and
 * android_backInStockListCancel keep them; an empty salePageId asks for those of all sale pages
 * (the wish list's back-in-stock tab), each with its sale page, title, SKU name and prices.
 */
data class Android_getBackInStockQuery(
    val shopId: Int,
    val memberCode: String,
    val salePageId: String
) : BffQuery<Android_getBackInStockQuery.Data>() {

    /**
     * Marked transient, so Java serialization skips it. Equality of the query uses the three
     * constructor values.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // linkedMapOf keeps insertion order, so the map iterates shopId, memberCode, salePageId.
        // For (4, "M1", "123") it is {shopId=4, memberCode=M1, salePageId=123}.
        override fun valueMap(): Map<String, Any?> =
            linkedMapOf("shopId" to shopId, "memberCode" to memberCode, "salePageId" to salePageId)

        // Writes the three values in the order the query declares them. salePageId goes as a
        // String, matching its String! type.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("memberCode", memberCode)
            writer.writeString("salePageId", salePageId)
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Derived from OPERATION_NAME, so the id stays equal to the operation name if that name
     * changes.
     */
    override fun operationId(): String = OPERATION_NAME.name()

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * Only __typename and id have no default. The rest default to null, so a SkuList can be built
     * from just an id.
     */
    data class SkuList(
        val __typename: String = "BackInStockSku",
        val id: String?,
        val salePageId: String? = null,
        val title: String? = null,
        val name: String? = null,
        val price: Double? = null,
        val suggestPrice: Double? = null
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], salePageId)
            writer.writeString(RESPONSE_FIELDS[3], title)
            writer.writeString(RESPONSE_FIELDS[4], name)
            writer.writeDouble(RESPONSE_FIELDS[5], price)
            writer.writeDouble(RESPONSE_FIELDS[6], suggestPrice)
        }

        companion object {
            /**
             * Seven fields that invoke reads by index and passes positionally. Adding or
             * reordering one here means changing invoke and marshaller to match.
             */
            private val RESPONSE_FIELDS = arrayOf(
                fString("__typename"), fString("id"), fString("salePageId"), fString("title"), fString("name"),
                fDouble("price"), fDouble("suggestPrice")
            )

            /**
             * Arguments are passed by position in the constructor's order. A missing __typename
             * throws at the !!.
             */
            operator fun invoke(reader: ResponseReader) = SkuList(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]), reader.readString(RESPONSE_FIELDS[3]), reader.readString(RESPONSE_FIELDS[4]),
                reader.readDouble(RESPONSE_FIELDS[5]), reader.readDouble(RESPONSE_FIELDS[6])
            )
        }
    }

    /**
     * skuList is typed without nullable items, which holds because invoke filters out the nulls.
     */
    data class SubscribedSku(val __typename: String = "SubscribedSku", val skuList: List<SkuList>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Because the list holds no nulls, each item's marshaller is called directly, without
            // a null check.
            writer.writeList(RESPONSE_FIELDS[1], skuList) { list, items -> list?.forEach { items.writeObject(it.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fList("skuList"))

            /**
             * filterNotNull drops null entries, so a server list of [sku, null, sku] becomes two
             * items. A null list stays null.
             */
            operator fun invoke(reader: ResponseReader) = SubscribedSku(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList(RESPONSE_FIELDS[1]) { item -> item.readObject { SkuList(it) } }?.filterNotNull()
            )
        }
    }

    /**
     * subscribedSku is null when the reply has no object for it.
     */
    data class BackInStock(val __typename: String = "BackInStock", val subscribedSku: SubscribedSku?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], subscribedSku?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fObject("subscribedSku"))

            operator fun invoke(reader: ResponseReader) =
                BackInStock(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject(RESPONSE_FIELDS[1]) { SubscribedSku(it) })
        }
    }

    data class Data(val backInStock: BackInStock?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], backInStock?.marshaller())
        }

        companion object {
            /**
             * All three arguments of backInStock are bound to the operation variables of the same
             * names.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "backInStock", "backInStock",
                    mapOf(
                        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"),
                        "memberCode" to mapOf("kind" to "Variable", "variableName" to "memberCode"),
                        "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId")
                    ),
                    true, null
                )
            )

            operator fun invoke(reader: ResponseReader) = Data(reader.readObject(RESPONSE_FIELDS[0]) { BackInStock(it) })
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getBackInStock"
        }

        /**
         * The selection set is written on one line, and minify collapses the whitespace the same
         * way it does for the multi-line queries.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_getBackInStock(\$shopId: Int!, \$memberCode: String!, \$salePageId: String!) {\n" +
                "  backInStock(shopId: \$shopId, memberCode: \$memberCode, salePageId: \$salePageId) {\n" +
                "    __typename\n" +
                "    subscribedSku { __typename skuList { __typename id salePageId title name price suggestPrice } }\n" +
                "  }\n" +
                "}"
        )
    }
}
