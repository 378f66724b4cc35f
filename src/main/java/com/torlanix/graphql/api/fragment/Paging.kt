/*
 * Converts the Paging fragment both ways. invoke pulls __typename and next from a ResponseReader
 * by their positions in RESPONSE_FIELDS, and marshaller writes them back through the same
 * descriptors.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/** fragment Paging on Paging: the next page index, null on the last page. */
data class Paging(
    val __typename: String = "Paging",
    val next: Int?
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], next)
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("next", "next", null, true, null)
        )

        const val FRAGMENT_DEFINITION: String = "fragment Paging on Paging { __typename next }"

        /**
         * __typename is non-null and forced with !!, so a response without it throws. next is read
         * as a nullable Int and stays null when absent.
         */
        operator fun invoke(reader: ResponseReader): Paging = Paging(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            next = reader.readInt(RESPONSE_FIELDS[1])
        )
    }
}
