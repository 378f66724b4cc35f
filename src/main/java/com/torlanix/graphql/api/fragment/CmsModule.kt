/*
 * Converts the CmsModule fragment between an Apollo response and a Kotlin value. The companion's
 * invoke reads each field through a ResponseReader, and marshaller writes the fields back through
 * a writer using the same descriptors. Raw is the nested object type for both attributes and every
 * element of data, and carries a __typename plus a JSON custom-type payload. The reader and the
 * writer both reach fields by position in RESPONSE_FIELDS and RAW_FIELDS, so changing the order in
 * either array changes both directions at once.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.google.gson.JsonElement
import com.torlanix.graphql.api.type.CustomType

/**
 * fragment CmsModule on CmsModule: id (the module kind), moduleKey, attributes.raw and
 * data[].raw, each raw the module's JSON.
 */
data class CmsModule(
    val __typename: String = "CmsModule",
    val id: String?,
    val moduleKey: String?,
    val attributes: Raw?,
    val data: List<Raw?>?
) {
    /**
     * Fields are written in RESPONSE_FIELDS index order. When attributes is null,
     * attributes?.marshaller() yields null, and that null is what writeObject receives.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], id)
        writer.writeString(RESPONSE_FIELDS[2], moduleKey)
        writer.writeObject(RESPONSE_FIELDS[3], attributes?.marshaller())
        // The item writer walks data itself. A null element becomes writeObject(null), so it still
        // takes a slot in the written list.
        writer.writeList(RESPONSE_FIELDS[4], data) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
    }

    /** A raw JSON payload (CmsAttributes and CmsData alike). */
    data class Raw(val __typename: String, val raw: JsonElement?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RAW_FIELDS[0], __typename)
            // The cast is required because writeCustom takes a CustomTypeField, and RAW_FIELDS[1]
            // is one, having been built by forCustomType with CustomType.JSON.
            writer.writeCustom(RAW_FIELDS[1] as ResponseField.CustomTypeField, raw)
        }

        companion object {
            private val RAW_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("raw", "raw", null, true, CustomType.JSON, null)
            )

            /**
             * __typename is declared non-null, so a missing value throws through !!. raw is
             * nullable and may come back null.
             */
            operator fun invoke(reader: ResponseReader): Raw = Raw(
                __typename = reader.readString(RAW_FIELDS[0])!!,
                raw = reader.readCustomType<JsonElement>(RAW_FIELDS[1] as ResponseField.CustomTypeField)
            )
        }
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("id", "id", null, true, null),
            ResponseField.forString("moduleKey", "moduleKey", null, true, null),
            ResponseField.forObject("attributes", "attributes", null, true, null),
            ResponseField.forList("data", "data", null, true, null)
        )

        /**
         * This text names the same fields as RESPONSE_FIELDS and RAW_FIELDS. A field added to one
         * but not the others is requested but not read, or read but not requested.
         */
        const val FRAGMENT_DEFINITION: String =
            "fragment CmsModule on CmsModule { __typename id moduleKey attributes { __typename raw } data { __typename raw } }"

        /**
         * Only __typename is forced with !!. Every other field stays nullable, and each data
         * element is parsed as an object by Raw's own invoke.
         */
        operator fun invoke(reader: ResponseReader): CmsModule = CmsModule(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readString(RESPONSE_FIELDS[1]),
            moduleKey = reader.readString(RESPONSE_FIELDS[2]),
            attributes = reader.readObject<Raw>(RESPONSE_FIELDS[3]) { Raw(it) },
            data = reader.readList<Raw>(RESPONSE_FIELDS[4]) { item -> item.readObject<Raw> { Raw(it) } }
        )
    }
}

