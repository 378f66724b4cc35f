package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.Mutation as k
import com.apollographql.apollo.api.Operation as l
import com.apollographql.apollo.api.OperationName as m
import com.apollographql.apollo.api.ResponseField as p
import com.apollographql.apollo.api.ScalarTypeAdapters as r
import com.apollographql.apollo.api.internal.InputFieldMarshaller as f
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as i_2
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as o
import com.apollographql.apollo.api.internal.ResponseReader as q
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as w
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import okio.Buffer as d
import okio.BufferedSource as g
import okio.ByteString as h

data class Android_backInStockListCancelMutation(
    val shopId: Int,
    val saleId: String,
    val skuId: String,
    val memberCode: String
) : k<Android_backInStockListCancelMutation.Data, Android_backInStockListCancelMutation.Data, l.Variables> {

    /**
     * The anonymous object captures this mutation so variables are marshalled from its current
     * fields. Being outside the constructor, it is left out of data-class equality and copy().
     */
    @Transient
    private val variables: l.Variables = object : l.Variables() {
        override fun marshaller(): f = VariablesMarshaller(this@Android_backInStockListCancelMutation)
    }

    override fun name(): m = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun composeRequestBody(scalarTypeAdapters: r): h {
        return i_2.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: r): h =
        i_2.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(): h {
        // Uses the same default adapters as the parse overloads, so the request and response sides
        // agree.
        return i_2.compose(this, false, true, r.DEFAULT)
    }

    override fun parse(source: g): Response<Data> = parse(source, r.DEFAULT)

    override fun parse(source: g, scalarTypeAdapters: r): Response<Data> {
        return w.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString: h): Response<Data> = parse(byteString, r.DEFAULT)

    override fun parse(byteString: h, scalarTypeAdapters: r): Response<Data> {
        // The byte form is copied into a buffer so both parse paths share one decoding route.
        val buffer = d()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): l.Variables = variables

    override fun responseFieldMapper(): n<Data> = n { Data.invoke(it) }

    companion object {
        const val OPERATION_ID: String =
            "8e95d6dda7d04d9536a33cd0619a87b61ef904af0ee41d4899f00ef27292bad7"

        /**
         * The variable saleId is sent as the input field salePageId. Renaming either side means
         * updating RESPONSE_FIELDS and VariablesMarshaller to match.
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

        val OPERATION_NAME: m = object : m {
            override fun name(): String = "android_backInStockListCancel"
        }
    }

    data class Data(
        val deleteBackInStock: DeleteBackInStock?
    ) : l.Data {
        override fun marshaller(): o =
            o { writer -> writer.writeObject(RESPONSE_FIELDS[0], deleteBackInStock?.marshaller()) }

        companion object {
            /**
             * This argument map must mirror the document. Note salePageId points at the variable
             * saleId, not a variable of the same name.
             */
            val RESPONSE_FIELDS: Array<p> = arrayOf(
                p.forObject(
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

            fun invoke(reader: q): Data {
                // The field is declared nullable, so a response without it yields Data(null)
                // rather than an error.
                val deleteBackInStock =
                    reader.readObject(RESPONSE_FIELDS[0]) { reader -> DeleteBackInStock.invoke(reader) }
                return Data(deleteBackInStock)
            }

            fun Mapper(): n<Data> = n { Data.invoke(it) }
        }
    }

    data class DeleteBackInStock(
        val __typename: String = "BackInStockResponse",
        val message: String?
    ) {
        fun marshaller(): o = o { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], message)
        }

        companion object {
            val RESPONSE_FIELDS = arrayOf(
                p.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                p.forString(
                    "message",
                    "message",
                    emptyMap(),
                    true,
                    emptyList()
                )
            )

            fun invoke(reader: q): DeleteBackInStock {
                // __typename is declared non-null, so a missing value throws here instead of
                // falling back to the constructor default.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val message = reader.readString(RESPONSE_FIELDS[1])
                return DeleteBackInStock(__typename, message)
            }

            fun Mapper(): n<DeleteBackInStock> = n { DeleteBackInStock.invoke(it) }
        }
    }
}
