/*
 * Builds the GraphQL request for a shop's CMS theme header and parses the reply down to each
 * module's raw JSON. The read path is Data, CmsTheme, Header, Datum and then Attributes, with each
 * type's invoke handing a nested reader to the next; marshaller mirrors that path outward. The raw
 * field is a custom scalar of CustomType.JSON, so the adapter the client maps to that type decodes
 * it into a Gson JsonElement; it is not parsed here. shopId is the only variable and is bound by
 * name in valueMap, the marshaller, Data's argument map and the query.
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
import com.google.gson.JsonElement
import com.torlanix.graphql.api.type.CustomType

/**
 * The shop's CMS header (the popup ad): cmsTheme.imageRoutePath and
 * cmsTheme.header.data[].attributes.raw, the module's JSON (CmsHeaderPopupMapper).
 */
data class GetCmsHeaderQuery(
    val shopId: Int
) : BffQuery<GetCmsHeaderQuery.Data>() {

    /**
     * Marked transient, so Java serialization skips it. Equality of the query rests on shopId
     * alone.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // For shopId 5 this is {shopId=5}.
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", this@GetCmsHeaderQuery.shopId)
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * Holds one module's raw JSON as a JsonElement, which can be an object, an array or a
     * primitive. It is null when the server sends none.
     */
    data class Attributes(
        val __typename: String = "CmsAttributes",
        val raw: JsonElement?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The array is typed as plain ResponseField, so the cast is needed to reach
            // writeCustom. It succeeds because index 1 was built with forCustomType.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, raw)
        }

        companion object {
            /**
             * forCustomType records CustomType.JSON, which tells the reader and the writer which
             * scalar adapter converts the value.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("raw", "raw", null, true, CustomType.JSON, null)
            )

            /**
             * readCustomType needs the same cast. A missing __typename still throws at the !!.
             */
            operator fun invoke(reader: ResponseReader): Attributes = Attributes(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                raw = reader.readCustomType<JsonElement>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
            )
        }
    }

    /**
     * One CMS module. attributes may be null, so raw has to be reached through attributes with a
     * null check.
     */
    data class Datum(
        val __typename: String = "CmsModule",
        val attributes: Attributes?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], attributes?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("attributes", "attributes", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Datum = Datum(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                attributes = reader.readObject<Attributes>(RESPONSE_FIELDS[1]) { Attributes(it) }
            )
        }
    }

    /**
     * data can be null or can hold null modules, and its order follows the server.
     */
    data class Header(
        val __typename: String = "CmsHeader",
        val data: List<Datum?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], data) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, true, null)
            )

            /**
             * A data list of [module, null] parses to two entries, the second of them null.
             */
            operator fun invoke(reader: ResponseReader): Header = Header(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                data = reader.readList<Datum>(RESPONSE_FIELDS[1]) { item ->
                    item.readObject<Datum> { Datum(it) }
                }
            )
        }
    }

    /**
     * imageRoutePath and header are independent, so either may be null while the other is set.
     */
    data class CmsTheme(
        val __typename: String = "CmsTheme",
        val imageRoutePath: String?,
        val header: Header?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], imageRoutePath)
            // header is written through its own marshaller, or as null when it is absent.
            writer.writeObject(RESPONSE_FIELDS[2], header?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("imageRoutePath", "imageRoutePath", null, true, null),
                ResponseField.forObject("header", "header", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): CmsTheme = CmsTheme(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                imageRoutePath = reader.readString(RESPONSE_FIELDS[1]),
                header = reader.readObject<Header>(RESPONSE_FIELDS[2]) { Header(it) }
            )
        }
    }

    data class Data(val cmsTheme: CmsTheme?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], cmsTheme?.marshaller())
        }

        companion object {
            /**
             * Binds cmsTheme's shopId argument to the operation variable of the same name.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "cmsTheme", "cmsTheme",
                    mapOf(
                        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")
                    ),
                    true, null
                )
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                cmsTheme = reader.readObject<CmsTheme>(RESPONSE_FIELDS[0]) { CmsTheme(it) }
            )
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetCmsHeader"
        }

        /**
         * The nesting in this text has to follow the RESPONSE_FIELDS chain, because each level
         * looks up its fields by these names.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetCmsHeader(\$shopId: Int!) {\n" +
                "  cmsTheme(shopId: \$shopId) {\n" +
                "    __typename\n" +
                "    imageRoutePath\n" +
                "    header {\n" +
                "      __typename\n" +
                "      data {\n" +
                "        __typename\n" +
                "        attributes {\n" +
                "          __typename\n" +
                "          raw\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}"
        )

        const val OPERATION_ID: String = "GetCmsHeader"
    }
}
