/*
 * Builds the GraphQL request for one shop's coupons of a given type and turns the reply back into
 * typed objects. The two constructor values feed both the variables object and the couponList
 * field's argument map, so the query text, valueMap and marshaller must all use the same names.
 * Parsing runs top-down: responseFieldMapper calls Data(reader), which reads couponList through
 * CouponList(reader), which reads each feed item through Feed(reader). The marshaller methods walk
 * the same tree back out in the same field order.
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
 * The shop's coupons of one listing type ("list" for the coupon popup check):
 * couponList.feed[].id, shopId, groupId and typeDef (CyteRoDialogController picks the
 * first-download coupon by type and checks it by shopId and groupId).
 */
data class CouponListQuery(
    val shopId: Int,
    val type: String
) : BffQuery<CouponListQuery.Data>() {

    /**
     * Marked transient for the JVM, so Java serialization skips it. The data class's equals and
     * hashCode use only shopId and type, so CouponListQuery(12, "list") built twice compares
     * equal.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys match the variable names in QUERY_DOCUMENT and the Variable references in Data's
        // argument map. For shopId 12 and type "list" the map is {shopId=12, type=list}.
        override fun valueMap(): Map<String, Any?> = mapOf(
            "shopId" to shopId,
            "type" to type
        )

        // Sends the same two values as variables: shopId as an Int and type as a String, matching
        // the Int! and String! the query declares. Neither can be null, because the constructor
        // types are non-null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@CouponListQuery.shopId)
            writer.writeString("type", this@CouponListQuery.type)
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    /**
     * Each parse starts at the root Data and descends through CouponList and then Feed.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * One coupon from the feed. Every field except __typename may come back null, so callers have
     * to check id, shopId, groupId and typeDef before use.
     */
    data class Feed(
        val __typename: String = "Coupon",
        val id: Long?,
        val shopId: Int?,
        val groupId: Long?,
        val typeDef: String?
    ) {
        /**
         * Field order matches RESPONSE_FIELDS index by index. id and groupId are written as Long
         * and shopId as Int, the same types they are read with.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeLong(RESPONSE_FIELDS[1], id)
            writer.writeInt(RESPONSE_FIELDS[2], shopId)
            writer.writeLong(RESPONSE_FIELDS[3], groupId)
            writer.writeString(RESPONSE_FIELDS[4], typeDef)
        }

        companion object {
            /**
             * The fourth argument marks a field optional. Only __typename is required, which is
             * why invoke asserts it with !!.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forLong("id", "id", null, true, null),
                ResponseField.forInt("shopId", "shopId", null, true, null),
                ResponseField.forLong("groupId", "groupId", null, true, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null)
            )

            /**
             * A reply without __typename makes the !! throw a NullPointerException and fails the
             * whole parse. A missing id or typeDef just becomes null.
             */
            operator fun invoke(reader: ResponseReader): Feed = Feed(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readLong(RESPONSE_FIELDS[1]),
                shopId = reader.readInt(RESPONSE_FIELDS[2]),
                groupId = reader.readLong(RESPONSE_FIELDS[3]),
                typeDef = reader.readString(RESPONSE_FIELDS[4])
            )
        }
    }

    data class CouponList(
        val __typename: String = "CouponList",
        val feed: List<Feed?>?
    ) {
        /**
         * A null feed is written as a null list. Null items inside it are written as null objects,
         * so they keep their positions.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], feed) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("feed", "feed", null, true, null)
            )

            /**
             * readList keeps the server's order and any null entries. A feed of [null, coupon]
             * therefore parses to a two-item list whose first element is null.
             */
            operator fun invoke(reader: ResponseReader): CouponList = CouponList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                feed = reader.readList<Feed>(RESPONSE_FIELDS[1]) { item ->
                    item.readObject<Feed> { Feed(it) }
                }
            )
        }
    }

    data class Data(val couponList: CouponList?) : Operation.Data {
        /**
         * Root of the reply. couponList is null when the server returns no object for it.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], couponList?.marshaller())
        }

        companion object {
            /**
             * The argument map ties couponList's shopId and type arguments to the operation
             * variables of the same names. Renaming a variable means changing it here, in valueMap
             * and in QUERY_DOCUMENT together.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "couponList", "couponList",
                    mapOf(
                        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"),
                        "type" to mapOf("kind" to "Variable", "variableName" to "type")
                    ),
                    true, null
                )
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                couponList = reader.readObject<CouponList>(RESPONSE_FIELDS[0]) { CouponList(it) }
            )
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CouponList"
        }

        /**
         * Minified once, when the companion is initialised. The operation name inside the text has
         * to stay equal to OPERATION_NAME.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query CouponList(\$shopId: Int!, \$type: String!) {\n" +
                "  couponList(shopId: \$shopId, type: \$type) {\n" +
                "    __typename\n" +
                "    feed {\n" +
                "      __typename\n" +
                "      id\n" +
                "      shopId\n" +
                "      groupId\n" +
                "      typeDef\n" +
                "    }\n" +
                "  }\n" +
                "}"
        )

        /**
         * Returned by operationId(), and here it is the same string as the operation name.
         */
        const val OPERATION_ID: String = "CouponList"
    }
}
