/*
 * Defines the AppEnableStatus query by hand on BffQuery: it sends shopId and source and reads
 * appState.appEnableStatus.isEnable. Reading goes down three levels: Data's invoke reads appState,
 * AppState's invoke reads appEnableStatus, and AppEnableStatus's invoke reads isEnable. Each level
 * reads through its own RESPONSE_FIELDS array by index, and the marshallers write the same fields
 * back in the same order. A null at any level leaves everything below it null.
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
 * Whether the app is enabled for the shop: appState.appEnableStatus.isEnable.
 */
data class AppEnableStatusQuery(
    val shopId: Int,
    val source: String
) : BffQuery<AppEnableStatusQuery.Data>() {

    /**
     * Transient so the anonymous variables object stays out of Java serialization; it reads shopId
     * and source from the query on each call.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId, "source" to source)

        // Writes shopId as an Int and source as a String, the types the document declares.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@AppEnableStatusQuery.shopId)
            writer.writeString("source", this@AppEnableStatusQuery.source)
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    data class AppEnableStatus(
        val __typename: String = "AppEnableStatus",
        val isEnable: Boolean?
    ) {
        /**
         * isEnable is written as a nullable Boolean, so a missing value round-trips as null rather
         * than false.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isEnable)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnable", "isEnable", null, true, null)
            )

            /**
             * isEnable is Boolean?, so a caller sees three cases: true, false, and null when the
             * server leaves the field out or null.
             */
            operator fun invoke(reader: ResponseReader): AppEnableStatus = AppEnableStatus(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                isEnable = reader.readBoolean(RESPONSE_FIELDS[1])
            )
        }
    }

    data class AppState(
        val __typename: String = "AppState",
        val appEnableStatus: AppEnableStatus?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // appEnableStatus?.marshaller() writes a null object when the nested status is absent.
            writer.writeObject(RESPONSE_FIELDS[1], appEnableStatus?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("appEnableStatus", "appEnableStatus", null, true, null)
            )

            /**
             * The reader passed to the lambda is scoped to the appEnableStatus object, so
             * AppEnableStatus's invoke reads its fields relative to it.
             */
            operator fun invoke(reader: ResponseReader): AppState = AppState(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                appEnableStatus = reader.readObject<AppEnableStatus>(RESPONSE_FIELDS[1]) { AppEnableStatus(it) }
            )
        }
    }

    data class Data(val appState: AppState?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], appState?.marshaller())
        }

        companion object {
            /**
             * The arguments shopId and source of appState are bound to the variables of the same
             * name.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "appState", "appState",
                    mapOf(
                        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"),
                        "source" to mapOf("kind" to "Variable", "variableName" to "source")
                    ),
                    true, null
                )
            )

            /**
             * Example:
             * {"appState":{"__typename":"AppState","appEnableStatus":{"__typename":"AppEnableStatus","isEnable":true}}}
             * yields Data(AppState("AppState", AppEnableStatus("AppEnableStatus", true))), while
             * {"appState":null} yields Data(null).
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                appState = reader.readObject<AppState>(RESPONSE_FIELDS[0]) { AppState(it) }
            )
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AppEnableStatus"
        }

        /**
         * Minified once in the companion and shared by all instances. __typename is selected at
         * each object level because each invoke asserts it non-null.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query AppEnableStatus(\$shopId: Int!, \$source: String!) {\n" +
                "  appState(shopId: \$shopId, source: \$source) {\n" +
                "    __typename\n" +
                "    appEnableStatus {\n" +
                "      __typename\n" +
                "      isEnable\n" +
                "    }\n" +
                "  }\n" +
                "}"
        )

        const val OPERATION_ID: String = "AppEnableStatus"
    }
}
