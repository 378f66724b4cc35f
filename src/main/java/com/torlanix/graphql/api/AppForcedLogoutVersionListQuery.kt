/*
 * Defines the AppForcedLogoutVersionList query by hand on BffQuery: its one variable is shopId,
 * and its answer is a list of version and message pairs. responseFieldMapper builds Data, whose
 * invoke reads the forcedLogoutVersions list and passes each element to ForcedLogoutVersion's
 * invoke. The marshallers write them back field by field in RESPONSE_FIELDS order. Versions arrive
 * as the strings the server sends, and nothing here parses or compares them.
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
 * The app versions that log the member out once reached: forcedLogoutVersions[].version and
 * message (MainActivity compares each version with the current and last app versions).
 */
data class AppForcedLogoutVersionListQuery(
    val shopId: Int
) : BffQuery<AppForcedLogoutVersionListQuery.Data>() {

    /**
     * Transient so Java serialization skips the anonymous variables object, which reads shopId
     * from the query whenever it is called.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@AppForcedLogoutVersionListQuery.shopId)
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    data class ForcedLogoutVersion(
        val __typename: String = "ForcedLogoutVersion",
        val version: String?,
        val message: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], version)
            writer.writeString(RESPONSE_FIELDS[2], message)
        }

        companion object {
            /**
             * Only __typename is declared non-optional. version and message are nullable, so a
             * list entry may carry either one without the other.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("version", "version", null, true, null),
                ResponseField.forString("message", "message", null, true, null)
            )

            /**
             * The !! fails the read with a NullPointerException if an element arrives without
             * __typename.
             */
            operator fun invoke(reader: ResponseReader): ForcedLogoutVersion = ForcedLogoutVersion(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                version = reader.readString(RESPONSE_FIELDS[1]),
                message = reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    data class Data(val forcedLogoutVersions: List<ForcedLogoutVersion?>?) : Operation.Data {
        /**
         * A null list is written as null, and null elements are passed on as null objects.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], forcedLogoutVersions) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * The shopId argument of forcedLogoutVersions is bound to the shopId variable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    "forcedLogoutVersions", "forcedLogoutVersions",
                    mapOf(
                        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")
                    ),
                    true, null
                )
            )

            /**
             * Example:
             * {"forcedLogoutVersions":[{"__typename":"ForcedLogoutVersion","version":"a","message":"b"}]}
             * yields a one-element list with version a and message b. An empty array yields an
             * empty list, and a null field yields Data(null).
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                forcedLogoutVersions = reader.readList<ForcedLogoutVersion>(RESPONSE_FIELDS[0]) { item ->
                    item.readObject<ForcedLogoutVersion> { ForcedLogoutVersion(it) }
                }
            )
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AppForcedLogoutVersionList"
        }

        /**
         * Minified once when the companion loads; every instance sends this same text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query AppForcedLogoutVersionList(\$shopId: Int!) {\n" +
                "  forcedLogoutVersions(shopId: \$shopId) {\n" +
                "    __typename\n" +
                "    version\n" +
                "    message\n" +
                "  }\n" +
                "}"
        )

        /**
         * The ID is the same string as the operation name.
         */
        const val OPERATION_ID: String = "AppForcedLogoutVersionList"
    }
}
