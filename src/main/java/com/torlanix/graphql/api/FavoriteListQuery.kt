/*
 * Builds the GraphQL request for a shop member's favorite sale pages and parses the reply. Here
 * the root field favorite is itself a list, so Data holds List<Favorite?> directly with no wrapper
 * object in between. responseFieldMapper reads Data, which reads each list item through
 * Favorite(reader); marshaller writes the same list back in the same order. shopId is the only
 * variable and must carry the same name in valueMap, the marshaller, the argument map and the
 * query.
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
 * The member's wish list in the shop: favorite[] with each sale page's id, shop, title, picture
 * and prices.
 */
data class FavoriteListQuery(
    val shopId: Int
) : BffQuery<FavoriteListQuery.Data>() {

    /**
     * Marked transient, so Java serialization skips it. The query's equality depends only on
     * shopId.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // For shopId 3 this is {shopId=3}.
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@FavoriteListQuery.shopId)
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * price and suggestPrice are Doubles and can be null independently, for example a price of
     * 199.0 with a null suggestPrice.
     */
    data class Favorite(
        val __typename: String = "FavoriteSalePage",
        val salePageId: Int?,
        val shopId: Int?,
        val title: String?,
        val picUrl: String?,
        val price: Double?,
        val suggestPrice: Double?
    ) {
        /**
         * Index order matches RESPONSE_FIELDS, and the prices go out with writeDouble just as they
         * were read.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], salePageId)
            writer.writeInt(RESPONSE_FIELDS[2], shopId)
            writer.writeString(RESPONSE_FIELDS[3], title)
            writer.writeString(RESPONSE_FIELDS[4], picUrl)
            writer.writeDouble(RESPONSE_FIELDS[5], price)
            writer.writeDouble(RESPONSE_FIELDS[6], suggestPrice)
        }

        companion object {
            /**
             * Only __typename is required. invoke asserts it with !! and throws if it is missing.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forInt("shopId", "shopId", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Favorite = Favorite(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                salePageId = reader.readInt(RESPONSE_FIELDS[1]),
                shopId = reader.readInt(RESPONSE_FIELDS[2]),
                title = reader.readString(RESPONSE_FIELDS[3]),
                picUrl = reader.readString(RESPONSE_FIELDS[4]),
                price = reader.readDouble(RESPONSE_FIELDS[5]),
                suggestPrice = reader.readDouble(RESPONSE_FIELDS[6])
            )
        }
    }

    /**
     * favorite is null when the reply carries no list. Null items inside the list keep their
     * place.
     */
    data class Data(val favorite: List<Favorite?>?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], favorite) { items, listWriter ->
                items?.forEach { listWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * Built with forList plus an argument map, so the list field itself takes shopId from
             * the operation variable of that name.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    "favorite", "favorite",
                    mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")),
                    true, null
                )
            )

            /**
             * Each non-null item is read into a Favorite. A reply of [item, null] becomes a
             * two-element list ending in null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                favorite = reader.readList<Favorite>(RESPONSE_FIELDS[0]) { item ->
                    item.readObject<Favorite> { Favorite(it) }
                }
            )
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FavoriteList"
        }

        /**
         * The text must name the same fields that Favorite's RESPONSE_FIELDS reads, at the same
         * nesting.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query FavoriteList(\$shopId: Int!) {\n" +
                "  favorite(shopId: \$shopId) {\n" +
                "    __typename\n" +
                "    salePageId\n" +
                "    shopId\n" +
                "    title\n" +
                "    picUrl\n" +
                "    price\n" +
                "    suggestPrice\n" +
                "  }\n" +
                "}"
        )

        const val OPERATION_ID: String = "FavoriteList"
    }
}
