/*
 * Defines the AppAnnouncement query by hand on BffQuery, which supplies parsing and the request
 * body. One variables object gives both the value map and the marshaller for the four arguments.
 * responseFieldMapper turns the response's data into Data, which reads the announcements list and
 * each item into an Announcement. Each nested type keeps its own RESPONSE_FIELDS array, and its
 * invoke and marshaller address the same fields by index, so the three must change together.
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
 * The announcements for the shop's app on one platform (source), app version and OS version:
 * announcements[].code and message (MainActivity: the codes 101, 103 and 105 are the update and
 * close-app notices).
 */
data class AppAnnouncementQuery(
    val shopId: Int,
    val source: String,
    val version: String,
    val osVersion: String
) : BffQuery<AppAnnouncementQuery.Data>() {

    /**
     * Marked transient so Java serialization of the query skips this anonymous object; its methods
     * read the query's properties each time they run.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mapOf(
            "shopId" to shopId,
            "source" to source,
            "version" to version,
            "osVersion" to osVersion
        )

        // shopId goes as an Int and the other three as Strings, matching Int! and String! in
        // QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@AppAnnouncementQuery.shopId)
            writer.writeString("source", this@AppAnnouncementQuery.source)
            writer.writeString("version", this@AppAnnouncementQuery.version)
            writer.writeString("osVersion", this@AppAnnouncementQuery.osVersion)
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    data class Announcement(
        val __typename: String = "Announcement",
        val code: Int?,
        val message: String?
    ) {
        /**
         * Writes the fields back in RESPONSE_FIELDS order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], code)
            writer.writeString(RESPONSE_FIELDS[2], message)
        }

        companion object {
            /**
             * __typename is declared non-optional (false), so invoke asserts it with !!; code and
             * message may come back null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("code", "code", null, true, null),
                ResponseField.forString("message", "message", null, true, null)
            )

            /**
             * A response item without __typename makes the !! throw a NullPointerException while
             * the response is read.
             */
            operator fun invoke(reader: ResponseReader): Announcement = Announcement(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                code = reader.readInt(RESPONSE_FIELDS[1]),
                message = reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    data class Data(val announcements: List<Announcement?>?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], announcements) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * Each argument of the announcements field is bound to the operation variable of the
             * same name.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    "announcements", "announcements",
                    mapOf(
                        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"),
                        "source" to mapOf("kind" to "Variable", "variableName" to "source"),
                        "version" to mapOf("kind" to "Variable", "variableName" to "version"),
                        "osVersion" to mapOf("kind" to "Variable", "variableName" to "osVersion")
                    ),
                    true, null
                )
            )

            /**
             * readList hands each list element to readObject, which builds an Announcement from
             * that element's reader. A missing or null list gives Data(null).
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                announcements = reader.readList<Announcement>(RESPONSE_FIELDS[0]) { item ->
                    item.readObject<Announcement> { Announcement(it) }
                }
            )
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AppAnnouncement"
        }

        /**
         * Minified once when the companion is initialized and shared by every instance; BffQuery
         * sends this text as the request's query document.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query AppAnnouncement(\$shopId: Int!, \$source: String!, \$version: String!, \$osVersion: String!) {\n" +
                "  announcements(shopId: \$shopId, source: \$source, version: \$version, osVersion: \$osVersion) {\n" +
                "    __typename\n" +
                "    code\n" +
                "    message\n" +
                "  }\n" +
                "}"
        )

        /**
         * The operation ID is the operation name itself, not a hash of the document.
         */
        const val OPERATION_ID: String = "AppAnnouncement"
    }
}
