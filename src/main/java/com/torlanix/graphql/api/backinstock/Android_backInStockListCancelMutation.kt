/*
 * Builds and sends a GraphQL deleteBackInStock mutation for one shop, sale page, SKU and member,
 * then turns the reply into typed Kotlin objects. The four constructor values go out as request
 * variables through VariablesMarshaller, and the request body is composed around the minified
 * query document. SimpleOperationResponseParser reads the reply and calls responseFieldMapper,
 * which builds Data and the nested DeleteBackInStock from a ResponseReader. Each of these two
 * types reads and writes the same RESPONSE_FIELDS array, in index order.
 */
package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class Android_backInStockListCancelMutation(
    val shopId: Int,
    val saleId: String,
    val skuId: String,
    val memberCode: String
) : Mutation<Android_backInStockListCancelMutation.Data, Android_backInStockListCancelMutation.Data, Operation.Variables> {

    /**
     * The anonymous Variables object holds a reference back to this mutation, so its backing field
     * is marked transient. Because it is declared in the body, data-class equality and hashCode
     * ignore it.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@Android_backInStockListCancelMutation)
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Uses autoPersistQueries false and withQueryDocument true, so the full query text is
        // always sent rather than only the persisted-query id.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Copies the bytes into an okio Buffer, which is a BufferedSource, so both parse paths share
     * the stream-based parser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    /**
     * The raw and wrapped data types are both Data, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    companion object {
        const val OPERATION_ID: String =
            "8e95d6dda7d04d9536a33cd0619a87b61ef904af0ee41d4899f00ef27292bad7"

        /**
         * trimMargin strips everything up to each leading pipe, and the minifier then collapses
         * the whitespace. The ${'$'} form emits a literal dollar sign, because a bare $ would
         * start a Kotlin string template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |mutation android_backInStockListCancel(${'$'}shopId: Int!, ${'$'}saleId: String!, ${'$'}skuId: String!, ${'$'}memberCode: String!) {
            |  deleteBackInStock(shopId: ${'$'}shopId, input: {memberCode: ${'$'}memberCode, salePageId: ${'$'}saleId, skuId: ${'$'}skuId}) {
            |    __typename
            |    message
            |  }
            |}
            """.trimMargin()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_backInStockListCancel"
        }
    }

    data class Data(
        val deleteBackInStock: DeleteBackInStock?
    ) : Operation.Data {
        /**
         * Writes the nested object, or null when the server returned no deleteBackInStock.
         */
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], deleteBackInStock?.marshaller()) }

        companion object {
            /**
             * Describes the single nullable object field together with its arguments. The saleId
             * variable is bound to the input key salePageId, which matches the query document, so
             * renaming either side alone would break the request.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "deleteBackInStock",
                    "deleteBackInStock",
                    mapOf(
                        "shopId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "shopId"
                        ),
                        "input" to mapOf(
                            "memberCode" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "memberCode"
                            ),
                            "salePageId" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "saleId"
                            ),
                            "skuId" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "skuId"
                            )
                        )
                    ),
                    true,
                    emptyList()
                )
            )

            /**
             * readObject calls the nested reader only when the field is present. Otherwise
             * deleteBackInStock stays null.
             */
            fun invoke(reader: ResponseReader): Data {
                val deleteBackInStock =
                    reader.readObject(RESPONSE_FIELDS[0]) { reader -> DeleteBackInStock.invoke(reader) }
                return Data(deleteBackInStock)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }
        }
    }

    /**
     * The __typename default applies only when the class is built by hand, because invoke always
     * passes the value read from the response.
     */
    data class DeleteBackInStock(
        val __typename: String = "BackInStockResponse",
        val message: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], message)
        }

        companion object {
            /**
             * Array order matters: index 0 is the non-nullable __typename and index 1 is the
             * nullable message, and both invoke and marshaller rely on these indexes.
             */
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField.forString(
                    "message",
                    "message",
                    emptyMap(),
                    true,
                    emptyList()
                )
            )

            fun invoke(reader: ResponseReader): DeleteBackInStock {
                // __typename is declared non-optional, so a missing value throws a
                // NullPointerException here instead of producing a partial object.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val message = reader.readString(RESPONSE_FIELDS[1])
                return DeleteBackInStock(__typename, message)
            }

            fun Mapper(): ResponseFieldMapper<DeleteBackInStock> = ResponseFieldMapper { DeleteBackInStock.invoke(it) }
        }
    }
}
