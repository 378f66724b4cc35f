/*
 * Defines a GraphQL query on Apollo's API that fetches one CMS page's image path, its center
 * modules and its title metadata. The constructor arguments become the operation's variables,
 * which are exposed both as a map and as a marshaller. The companion supplies the document text,
 * the name and the id that identify the request. On a response, responseFieldMapper builds Data,
 * whose reader descends cmsTheme into CmsTheme, then into Center with its Datum list and Paging,
 * and into PageMetaData with PageContent. Each nested invoke reads fields in the order of its
 * RESPONSE_FIELDS array, and each marshaller writes the same fields back in that order.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.BffQuery
import com.torlanix.graphql.api.fragment.CmsModule
import com.torlanix.graphql.api.fragment.Paging as PagingFragment
import com.torlanix.graphql.api.type.DataArguments

/**
 * The center section of a CMS page (cmsTheme(pageId, type)): its modules a page at a time
 * (pageSize, cursor or pageIndex), the next page index, the image path and the page's title and
 * description.
 */
data class GetCmsPageOnlyCenterQuery(
    val pageSize: Int,
    val type: String,
    val cursor: Input<String> = Input.absent(),
    val pageId: Int,
    val pageIndex: Input<Int> = Input.absent(),
    val dataArguments: Input<DataArguments> = Input.absent()
) : BffQuery<GetCmsPageOnlyCenterQuery.Data>() {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Required variables are put unconditionally. Each Input is put only when defined, so an
        // absent cursor leaves its key out instead of sending null, while a defined Input holding
        // null is put as null. The LinkedHashMap keeps declaration order; for example, with all
        // three Inputs absent the map holds pageSize, type and pageId, in that order.
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
            put("pageSize", pageSize)
            put("type", type)
            if (cursor.defined) put("cursor", cursor.value)
            put("pageId", pageId)
            if (pageIndex.defined) put("pageIndex", pageIndex.value)
            if (dataArguments.defined) put("dataArguments", dataArguments.value)
        }

        // Writes the same variables as valueMap, with typed calls that match the document's
        // declarations (Int, String, DataArguments). For example, pageIndex defined as 2 writes
        // pageIndex = 2, while an absent cursor writes nothing. A change to either method needs
        // the same change in the other.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("pageSize", pageSize)
            writer.writeString("type", type)
            if (cursor.defined) writer.writeString("cursor", cursor.value)
            writer.writeInt("pageId", pageId)
            if (pageIndex.defined) writer.writeInt("pageIndex", pageIndex.value)
            // The nested input object is written through DataArguments' own marshaller; a defined
            // Input whose value is null passes null to writeObject.
            if (dataArguments.defined) writer.writeObject("dataArguments", dataArguments.value?.marshaller())
        }
    }

    /**
     * Returns the cached instance, so repeated calls give the same object and the same values.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    /**
     * Parsing starts at the root: Data's invoke reads cmsTheme and descends from there.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /** A center module, read through its CmsModule fragment. */
    data class Datum(val __typename: String = "CmsModule", val fragments: Fragments) {
        /**
         * Writes __typename, then hands the same writer to CmsModule's marshaller, so the
         * fragment's fields land in this module's object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeFragment(fragments.cmsModule.marshaller())
        }

        data class Fragments(val cmsModule: CmsModule)

        companion object {
            /**
             * Both entries are keyed __typename. The first reads it as a non-null string; the
             * second is the fragment hook through which readFragment passes this same object to
             * CmsModule.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * Both reads are asserted non-null with !!, so a response lacking __typename or a
             * fragment result makes parsing throw a NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Datum = Datum(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader.readFragment<CmsModule>(RESPONSE_FIELDS[1]) { CmsModule(it) }!!)
            )
        }
    }

    /** The center's paging, read through its Paging fragment. */
    data class Paging(val __typename: String = "Paging", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeFragment(fragments.paging.marshaller())
        }

        /**
         * Holds the fragment type under its import alias PagingFragment, because this nested class
         * is also named Paging.
         */
        data class Fragments(val paging: PagingFragment)

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * Like Datum's reader, this throws through !! when __typename or the fragment result
             * is missing.
             */
            operator fun invoke(reader: ResponseReader): Paging = Paging(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader.readFragment<PagingFragment>(RESPONSE_FIELDS[1]) { PagingFragment(it) }!!)
            )
        }
    }

    /**
     * Both the list and each element may be null, and paging is null when the response omits it.
     */
    data class Center(val __typename: String = "CmsCenter", val data: List<Datum?>?, val paging: Paging?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null list writes null, and a null element is written as a null object, so for
            // example [m1, null] is written back with its gap kept.
            writer.writeList(RESPONSE_FIELDS[1], data) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeObject(RESPONSE_FIELDS[2], paging?.marshaller())
        }

        companion object {
            /**
             * The true flags mark data and paging as nullable, matching the optional properties;
             * invoke and marshaller share indices 0 to 2.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, true, null),
                ResponseField.forObject("paging", "paging", null, true, null)
            )

            /**
             * readList sends each element through Datum's reader; null elements stay in the list
             * rather than being dropped.
             */
            operator fun invoke(reader: ResponseReader): Center = Center(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                data = reader.readList<Datum>(RESPONSE_FIELDS[1]) { item -> item.readObject<Datum> { Datum(it) } },
                paging = reader.readObject<Paging>(RESPONSE_FIELDS[2]) { Paging(it) }
            )
        }
    }

    data class PageContent(val __typename: String = "PageContent", val pageTitle: String?, val pageDesc: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], pageTitle)
            writer.writeString(RESPONSE_FIELDS[2], pageDesc)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("pageTitle", "pageTitle", null, true, null),
                ResponseField.forString("pageDesc", "pageDesc", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): PageContent = PageContent(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                pageTitle = reader.readString(RESPONSE_FIELDS[1]),
                pageDesc = reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    data class PageMetaData(val __typename: String = "PageMetaData", val pageContent: PageContent?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], pageContent?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("pageContent", "pageContent", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): PageMetaData = PageMetaData(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                pageContent = reader.readObject<PageContent>(RESPONSE_FIELDS[1]) { PageContent(it) }
            )
        }
    }

    data class CmsTheme(
        val __typename: String = "CmsTheme",
        val imageRoutePath: String?,
        val center: Center?,
        val pageMetaData: PageMetaData?
    ) {
        /**
         * Writes the four fields in RESPONSE_FIELDS order; a null center or pageMetaData is
         * written as a null object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], imageRoutePath)
            writer.writeObject(RESPONSE_FIELDS[2], center?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], pageMetaData?.marshaller())
        }

        companion object {
            /**
             * The center field carries its arguments as references to the operation's variables
             * pageSize, cursor and pageIndex. Apollo resolves these against variables() when it
             * builds the field's cache key, so pages fetched with a different cursor or index are
             * stored apart.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("imageRoutePath", "imageRoutePath", null, true, null),
                ResponseField.forObject(
                    "center", "center",
                    mapOf(
                        "pageSize" to mapOf("kind" to "Variable", "variableName" to "pageSize"),
                        "cursor" to mapOf("kind" to "Variable", "variableName" to "cursor"),
                        "pageIndex" to mapOf("kind" to "Variable", "variableName" to "pageIndex")
                    ),
                    true, null
                ),
                ResponseField.forObject("pageMetaData", "pageMetaData", null, true, null)
            )

            /**
             * Reads in RESPONSE_FIELDS index order; only __typename is required, and the other
             * three stay null when absent.
             */
            operator fun invoke(reader: ResponseReader): CmsTheme = CmsTheme(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                imageRoutePath = reader.readString(RESPONSE_FIELDS[1]),
                center = reader.readObject<Center>(RESPONSE_FIELDS[2]) { Center(it) },
                pageMetaData = reader.readObject<PageMetaData>(RESPONSE_FIELDS[3]) { PageMetaData(it) }
            )
        }
    }

    /**
     * Root of the response; cmsTheme is null when the server returns no theme for the arguments.
     */
    data class Data(val cmsTheme: CmsTheme?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], cmsTheme?.marshaller())
        }

        companion object {
            /**
             * cmsTheme takes pageId, type and dataArguments, the other three variables; pageSize,
             * cursor and pageIndex go to center instead.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "cmsTheme", "cmsTheme",
                    mapOf(
                        "pageId" to mapOf("kind" to "Variable", "variableName" to "pageId"),
                        "type" to mapOf("kind" to "Variable", "variableName" to "type"),
                        "dataArguments" to mapOf("kind" to "Variable", "variableName" to "dataArguments")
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
        /**
         * The name reported to Apollo for this operation; it equals OPERATION_ID and the name
         * written in the document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetCmsPageOnlyCenter"
        }

        /**
         * The text is minified before use. The CmsModule and Paging fragment definitions are
         * appended because the query spreads ...CmsModule and ...Paging, and a GraphQL document
         * must define every fragment it uses. Variables marked ! here correspond to the
         * constructor parameters that are not Input.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetCmsPageOnlyCenter(\$pageSize: Int!, \$type: String!, \$cursor: String, \$pageId: Int!, \$pageIndex: Int, \$dataArguments: DataArguments) {\n" +
                "  cmsTheme(pageId: \$pageId, type: \$type, dataArguments: \$dataArguments) {\n" +
                "    __typename\n" +
                "    imageRoutePath\n" +
                "    center(pageSize: \$pageSize, cursor: \$cursor, pageIndex: \$pageIndex) {\n" +
                "      __typename\n" +
                "      data { __typename ...CmsModule }\n" +
                "      paging { __typename ...Paging }\n" +
                "    }\n" +
                "    pageMetaData { __typename pageContent { __typename pageTitle pageDesc } }\n" +
                "  }\n" +
                "}\n" + CmsModule.FRAGMENT_DEFINITION + "\n" + PagingFragment.FRAGMENT_DEFINITION
        )

        const val OPERATION_ID: String = "GetCmsPageOnlyCenter"
    }
}
