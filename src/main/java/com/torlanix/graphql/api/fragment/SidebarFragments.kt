/*
 * Holds two side-bar fragments, SidebarCategoryList and SidebarCmsLink. In each, the companion's
 * invoke reads fields from a ResponseReader and marshaller writes them back. Both rely on a
 * private RESPONSE_FIELDS array indexed the same way by the reader and the writer, and on a
 * FRAGMENT_DEFINITION string that names the same fields. Only __typename is non-null, and it is
 * forced with !!.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/** fragment SidebarCategoryList on SidebarCategory: a category of the side bar's tree. */
data class SidebarCategoryList(
    val __typename: String = "SidebarCategory",
    val categoryId: Int?,
    val name: String?,
    val sort: Int?
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], categoryId)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeInt(RESPONSE_FIELDS[3], sort)
    }

    companion object {
        /**
         * Index order here is what both marshaller and invoke rely on: 0 __typename, 1 categoryId,
         * 2 name, 3 sort.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("categoryId", "categoryId", null, true, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forInt("sort", "sort", null, true, null)
        )

        const val FRAGMENT_DEFINITION: String = "fragment SidebarCategoryList on SidebarCategory { __typename categoryId name sort }"

        /**
         * Arguments are positional and must follow the constructor order. categoryId and sort are
         * both Int reads, so swapping their indices would still compile but would exchange the two
         * values.
         */
        operator fun invoke(reader: ResponseReader): SidebarCategoryList = SidebarCategoryList(
            reader.readString(RESPONSE_FIELDS[0])!!, reader.readInt(RESPONSE_FIELDS[1]),
            reader.readString(RESPONSE_FIELDS[2]), reader.readInt(RESPONSE_FIELDS[3]))
    }
}

/** fragment SidebarCmsLink on SidebarCmsLink: a custom link of the side bar, its title and URL. */
data class SidebarCmsLink(
    val __typename: String = "SidebarCmsLink",
    val title: String?,
    val url: String?
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], title)
        writer.writeString(RESPONSE_FIELDS[2], url)
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forString("url", "url", null, true, null)
        )

        const val FRAGMENT_DEFINITION: String = "fragment SidebarCmsLink on SidebarCmsLink { __typename title url }"

        /**
         * Also positional. title and url are both Strings, so swapping indices 1 and 2 would
         * compile yet exchange them.
         */
        operator fun invoke(reader: ResponseReader): SidebarCmsLink = SidebarCmsLink(
            reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2]))
    }
}
