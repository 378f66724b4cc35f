/*
 * Defines the BrandIdentity query by hand on BffQuery: it sends shopId and reads
 * welcomePage.customizedBrandIdentityDisplaySettings with three links, each a BrandIdentityLink of
 * displayText and url. Reading goes from Data's invoke to WelcomePage, then to the settings and
 * then to each link. Every type reads its fields by index from its own RESPONSE_FIELDS array, and
 * the marshallers write the same fields back in the same order. A null object at any level leaves
 * the levels below it null, and the three links are read independently.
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
 * The shop's brand identity links: welcomePage.customizedBrandIdentityDisplaySettings with
 * outerUserPoint, vipMemberCustomLinkGroup01 and vipMemberCustomLinkGroup02, each a displayText
 * and url (ShopMainRepo.getBrandIdentity).
 */
data class BrandIdentityQuery(
    val shopId: Int
) : BffQuery<BrandIdentityQuery.Data>() {

    /**
     * Transient so Java serialization skips the anonymous variables object; it reads shopId from
     * the query on every call.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

        // shopId is written as an Int, matching Int! in the document.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@BrandIdentityQuery.shopId)
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /** A link of the brand identity: its text and URL. */
    data class BrandIdentityLink(
        val __typename: String = "BrandIdentityLink",
        val displayText: String?,
        val url: String?
    ) {
        /**
         * Fields are written in RESPONSE_FIELDS order: __typename, displayText, url.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], displayText)
            writer.writeString(RESPONSE_FIELDS[2], url)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("displayText", "displayText", null, true, null),
                ResponseField.forString("url", "url", null, true, null)
            )

            /**
             * The !! throws a NullPointerException if a link object arrives without __typename;
             * displayText and url may each be null on their own.
             */
            operator fun invoke(reader: ResponseReader): BrandIdentityLink = BrandIdentityLink(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                displayText = reader.readString(RESPONSE_FIELDS[1]),
                url = reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * The three links of the display settings, any of which may be null.
     */
    data class CustomizedBrandIdentityDisplaySettings(
        val __typename: String = "CustomizedBrandIdentityDisplaySettings",
        val vipMemberCustomLinkGroup01: BrandIdentityLink?,
        val vipMemberCustomLinkGroup02: BrandIdentityLink?,
        val outerUserPoint: BrandIdentityLink?
    ) {
        /**
         * Each absent link is written as a null object. Indices 1, 2 and 3 must stay in step with
         * RESPONSE_FIELDS and with the document's selection.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], vipMemberCustomLinkGroup01?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], vipMemberCustomLinkGroup02?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], outerUserPoint?.marshaller())
        }

        companion object {
            /**
             * invoke and marshaller depend on these positions, not on the names, so a new link
             * must be added here, in both methods and in the document together.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("vipMemberCustomLinkGroup01", "vipMemberCustomLinkGroup01", null, true, null),
                ResponseField.forObject("vipMemberCustomLinkGroup02", "vipMemberCustomLinkGroup02", null, true, null),
                ResponseField.forObject("outerUserPoint", "outerUserPoint", null, true, null)
            )

            /**
             * Each link field gets its own object reader scoped to that link, so
             * BrandIdentityLink's invoke reads displayText and url relative to it.
             */
            operator fun invoke(reader: ResponseReader): CustomizedBrandIdentityDisplaySettings = CustomizedBrandIdentityDisplaySettings(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                vipMemberCustomLinkGroup01 = reader.readObject<BrandIdentityLink>(RESPONSE_FIELDS[1]) { BrandIdentityLink(it) },
                vipMemberCustomLinkGroup02 = reader.readObject<BrandIdentityLink>(RESPONSE_FIELDS[2]) { BrandIdentityLink(it) },
                outerUserPoint = reader.readObject<BrandIdentityLink>(RESPONSE_FIELDS[3]) { BrandIdentityLink(it) }
            )
        }
    }

    /**
     * Holds only the welcome page's display settings, since the document selects no other field of
     * welcomePage.
     */
    data class WelcomePage(
        val __typename: String = "WelcomePage",
        val customizedBrandIdentityDisplaySettings: CustomizedBrandIdentityDisplaySettings?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], customizedBrandIdentityDisplaySettings?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("customizedBrandIdentityDisplaySettings", "customizedBrandIdentityDisplaySettings", null, true, null)
            )

            /**
             * A null settings object gives a WelcomePage whose settings field is null; __typename
             * is still asserted first.
             */
            operator fun invoke(reader: ResponseReader): WelcomePage = WelcomePage(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                customizedBrandIdentityDisplaySettings = reader.readObject<CustomizedBrandIdentityDisplaySettings>(RESPONSE_FIELDS[1]) { CustomizedBrandIdentityDisplaySettings(it) }
            )
        }
    }

    data class Data(val welcomePage: WelcomePage?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], welcomePage?.marshaller())
        }

        companion object {
            /**
             * The shopId argument of welcomePage is bound to the shopId variable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "welcomePage", "welcomePage",
                    mapOf(
                        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")
                    ),
                    true, null
                )
            )

            /**
             * Example:
             * {"welcomePage":{"__typename":"WelcomePage","customizedBrandIdentityDisplaySettings":{"__typename":"CustomizedBrandIdentityDisplaySettings","vipMemberCustomLinkGroup01":null,"vipMemberCustomLinkGroup02":null,"outerUserPoint":{"__typename":"BrandIdentityLink","displayText":"Points","url":null}}}}
             * gives settings whose outerUserPoint has displayText Points and a null url, while
             * both vipMemberCustomLinkGroup links are null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                welcomePage = reader.readObject<WelcomePage>(RESPONSE_FIELDS[0]) { WelcomePage(it) }
            )
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "BrandIdentity"
        }

        /**
         * Minified once when the companion is initialized. The document selects __typename at
         * every object level because every invoke asserts it non-null.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query BrandIdentity(\$shopId: Int!) {\n" +
                "  welcomePage(shopId: \$shopId) {\n" +
                "    __typename\n" +
                "    customizedBrandIdentityDisplaySettings {\n" +
                "      __typename\n" +
                "      vipMemberCustomLinkGroup01 {\n" +
                "        __typename\n" +
                "        displayText\n" +
                "        url\n" +
                "      }\n" +
                "      vipMemberCustomLinkGroup02 {\n" +
                "        __typename\n" +
                "        displayText\n" +
                "        url\n" +
                "      }\n" +
                "      outerUserPoint {\n" +
                "        __typename\n" +
                "        displayText\n" +
                "        url\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}"
        )

        /**
         * The operation ID is the operation name string.
         */
        const val OPERATION_ID: String = "BrandIdentity"
    }
}
