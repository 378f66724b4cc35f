package com.torlanix.graphql.api.backinstock

import i.d.a.h.k
import i.d.a.h.l
import i.d.a.h.m
import i.d.a.h.p
import i.d.a.h.r
import i.d.a.h.u.f
import i.d.a.h.u.i_2
import i.d.a.h.u.n
import i.d.a.h.u.o
import i.d.a.h.u.q
import i.d.a.h.u.w
import p1.d
import p1.g
import p1.h

data class Android_backInStockListCancelMutation(
    val shopId: Int,
    val saleId: String,
    val skuId: String,
    val memberCode: String
) : k<Android_backInStockListCancelMutation.Data, Android_backInStockListCancelMutation.Data, l.b> {

    /**
     * The anonymous object captures this mutation so variables are marshalled from its current
     * fields. Being outside the constructor, it is left out of data-class equality and copy().
     */
    @Transient
    private val variables: l.b = object : l.b() {
        override fun marshaller(): f = VariablesMarshaller(this@Android_backInStockListCancelMutation)
    }

    override fun name(): m = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun composeRequestBody(scalarTypeAdapters: r): h {
        return i_2.a(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): h {
        // Uses the same default adapters as the parse overloads, so the request and response sides
        // agree.
        return i_2.a(this, false, true, r.c_3)
    }

    override fun parse(source: g): i.d.a.h.o<Data> = parse(source, r.c_3)

    override fun parse(source: g, scalarTypeAdapters: r): i.d.a.h.o<Data> {
        return w.b(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString: h): i.d.a.h.o<Data> = parse(byteString, r.c_3)

    override fun parse(byteString: h, scalarTypeAdapters: r): i.d.a.h.o<Data> {
        // The byte form is copied into a buffer so both parse paths share one decoding route.
        val buffer = d()
        buffer.U(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): l.b = variables

    override fun responseFieldMapper(): n<Data> = n { Data.invoke(it) }

    companion object {
        const val OPERATION_ID: String =
            "8e95d6dda7d04d9536a33cd0619a87b61ef904af0ee41d4899f00ef27292bad7"

        /**
         * The variable saleId is sent as the input field salePageId. Renaming either side means
         * updating RESPONSE_FIELDS and VariablesMarshaller to match.
         */
        val QUERY_DOCUMENT: String = i.d.a.h.u.l.a(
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
    ) : l.a {
        override fun marshaller(): o =
            o { writer -> writer.f(RESPONSE_FIELDS[0], deleteBackInStock?.marshaller()) }

        companion object {
            /**
             * This argument map must mirror the document. Note salePageId points at the variable
             * saleId, not a variable of the same name.
             */
            val RESPONSE_FIELDS: Array<p> = arrayOf(
                p(
                    p.d.OBJECT,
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
                    reader.e(RESPONSE_FIELDS[0]) { reader -> DeleteBackInStock.invoke(reader) }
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
            writer.c(RESPONSE_FIELDS[0], __typename)
            writer.c(RESPONSE_FIELDS[1], message)
        }

        companion object {
            val RESPONSE_FIELDS = arrayOf(
                p(
                    p.d.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                p(
                    p.d.STRING,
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
                val __typename = reader.g(RESPONSE_FIELDS[0])!!
                val message = reader.g(RESPONSE_FIELDS[1])
                return DeleteBackInStock(__typename, message)
            }

            fun Mapper(): n<DeleteBackInStock> = n { DeleteBackInStock.invoke(it) }
        }
    }
}
