/*
 * Builds the GraphQL request for a shop's CyteRo promotions and parses the nested reply into typed
 * objects. Below the root, CyteRoList holds a list of ShopCyteRoList, and each of those holds a
 * list of CyteRoList1 entries with the id, type and time range. responseFieldMapper starts the
 * read at Data, and each type's invoke hands a nested reader to the type below it; marshaller
 * walks the same path back out. Only shopId is sent, and it must be named alike in valueMap, the
 * marshaller, Data's argument map and the query text.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The shop's CyteRo (e-coupon) promotions: cyteRoList.shopCyteRoList[].cyteRoList[] with id,
 * typeDef and the start and end times in epoch milliseconds (CyteRoDialogController and
 * CyteRoPredicate read CyteRoDetail.Id, TypeDef, StartDateTime and EndDateTime).
 */
data class CyteRoListQuery(
    val shopId: Int
) : BffQuery<CyteRoListQuery.Data>() {

    /**
     * Marked transient, so Java serialization skips it. The data class's equality still rests on
     * shopId alone.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // For shopId 7 this yields {shopId=7}, the value that the cyteRoList field's argument map
        // resolves.
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

        // shopId is non-null, which matches the Int! the query declares.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@CyteRoListQuery.shopId)
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * One promotion. startDateTime and endDateTime are Longs, so millisecond timestamps fit
     * without overflow, and every field but __typename may be null.
     */
    data class CyteRoList1(
        val __typename: String = "CyteRoDetail",
        val id: Long?,
        val typeDef: String?,
        val startDateTime: Long?,
        val endDateTime: Long?
    ) {
        /**
         * Writes the fields in the same index order that invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeLong(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], typeDef)
            writer.writeLong(RESPONSE_FIELDS[3], startDateTime)
            writer.writeLong(RESPONSE_FIELDS[4], endDateTime)
        }

        companion object {
            /**
             * Only __typename is non-optional. The other four fields are flagged optional and read
             * as nullable values.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forLong("id", "id", null, true, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forLong("startDateTime", "startDateTime", null, true, null),
                ResponseField.forLong("endDateTime", "endDateTime", null, true, null)
            )

            /**
             * A null __typename throws at the !! and aborts the parse of the whole reply.
             */
            operator fun invoke(reader: ResponseReader): CyteRoList1 = CyteRoList1(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readLong(RESPONSE_FIELDS[1]),
                typeDef = reader.readString(RESPONSE_FIELDS[2]),
                startDateTime = reader.readLong(RESPONSE_FIELDS[3]),
                endDateTime = reader.readLong(RESPONSE_FIELDS[4])
            )
        }
    }

    /**
     * One group in shopCyteRoList. Its inner list may be null or may contain null entries.
     */
    data class ShopCyteRoList(
        val __typename: String = "ShopCyteRoList",
        val cyteRoList: List<CyteRoList1?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], cyteRoList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("cyteRoList", "cyteRoList", null, true, null)
            )

            /**
             * Items are read in server order, and null items stay in place, so an inner list of
             * [entry, null] keeps size two.
             */
            operator fun invoke(reader: ResponseReader): ShopCyteRoList = ShopCyteRoList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                cyteRoList = reader.readList<CyteRoList1>(RESPONSE_FIELDS[1]) { item ->
                    item.readObject<CyteRoList1> { CyteRoList1(it) }
                }
            )
        }
    }

    /**
     * Outer wrapper of the reply. A promotion is reached through shopCyteRoList, then one group's
     * cyteRoList, and any step along that path can be null.
     */
    data class CyteRoList(
        val __typename: String = "CyteRoList",
        val shopCyteRoList: List<ShopCyteRoList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Each group delegates to ShopCyteRoList.marshaller, which in turn writes its
            // CyteRoList1 items, mirroring the read path.
            writer.writeList(RESPONSE_FIELDS[1], shopCyteRoList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("shopCyteRoList", "shopCyteRoList", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): CyteRoList = CyteRoList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                shopCyteRoList = reader.readList<ShopCyteRoList>(RESPONSE_FIELDS[1]) { item ->
                    item.readObject<ShopCyteRoList> { ShopCyteRoList(it) }
                }
            )
        }
    }

    /**
     * cyteRoList here is the top-level object. It is distinct from the inner list of the same name
     * on ShopCyteRoList.
     */
    data class Data(val cyteRoList: CyteRoList?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], cyteRoList?.marshaller())
        }

        companion object {
            /**
             * Binds the field's shopId argument to the operation variable named shopId.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "cyteRoList", "cyteRoList",
                    mapOf(
                        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")
                    ),
                    true, null
                )
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                cyteRoList = reader.readObject<CyteRoList>(RESPONSE_FIELDS[0]) { CyteRoList(it) }
            )
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CyteRoList"
        }

        /**
         * The field names and nesting in this text must match the RESPONSE_FIELDS arrays, because
         * each reader looks its fields up by those names.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query CyteRoList(\$shopId: Int!) {\n" +
                "  cyteRoList(shopId: \$shopId) {\n" +
                "    __typename\n" +
                "    shopCyteRoList {\n" +
                "      __typename\n" +
                "      cyteRoList {\n" +
                "        __typename\n" +
                "        id\n" +
                "        typeDef\n" +
                "        startDateTime\n" +
                "        endDateTime\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}"
        )

        /**
         * Returned by operationId(), and it is the same string as the operation name.
         */
        const val OPERATION_ID: String = "CyteRoList"
    }
}
