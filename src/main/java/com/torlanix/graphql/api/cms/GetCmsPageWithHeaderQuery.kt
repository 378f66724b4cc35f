/*
 * Defines a second GraphQL query on Apollo's API that fetches the same CMS page as
 * GetCmsPageOnlyCenterQuery, plus the page's header modules. It takes the same six arguments and
 * forwards its variables to an internal GetCmsPageOnlyCenterQuery built from them, so both
 * operations send identical variable maps. Its own types are only Header, a CmsTheme that adds the
 * header field, and the root Data. Center modules, paging and page metadata are parsed by the
 * other query's Datum, Center and PageMetaData. A response flows from responseFieldMapper through
 * Data and CmsTheme into those readers, and each marshaller writes fields back in RESPONSE_FIELDS
 * order.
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
 * A CMS page with its header (cmsTheme(pageId, type)): the header's modules, then the center's a
 * page at a time, as GetCmsPageOnlyCenterQuery reads them (its Datum, Center and PageMetaData).
 */
data class GetCmsPageWithHeaderQuery(
    val pageSize: Int,
    val type: String,
    val cursor: Input<String> = Input.absent(),
    val pageId: Int,
    val pageIndex: Input<Int> = Input.absent(),
    val dataArguments: Input<DataArguments> = Input.absent()
) : BffQuery<GetCmsPageWithHeaderQuery.Data>() {

    /** The same variables as the center-only page. */
    @Transient
    private val centerQuery = GetCmsPageOnlyCenterQuery(pageSize, type, cursor, pageId, pageIndex, dataArguments)

    /**
     * Delegating works only while both documents declare the same variables with the same types; a
     * variable added to this document alone would not be sent.
     */
    override fun variables(): Operation.Variables = centerQuery.variables()

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    /**
     * Parsing starts at this query's Data, not the center-only one, so the header field is read.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * Header modules use the center query's Datum, so each one is read through the same CmsModule
     * fragment; both the list and its elements may be null.
     */
    data class Header(val __typename: String = "CmsHeader", val data: List<GetCmsPageOnlyCenterQuery.Datum?>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null list writes null, and null elements are written as null objects.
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
             * Null elements stay in the list. Each non-null element needs __typename and a
             * fragment result, or Datum's reader throws.
             */
            operator fun invoke(reader: ResponseReader): Header = Header(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                data = reader.readList<GetCmsPageOnlyCenterQuery.Datum>(RESPONSE_FIELDS[1]) { item ->
                    item.readObject<GetCmsPageOnlyCenterQuery.Datum> { GetCmsPageOnlyCenterQuery.Datum(it) }
                }
            )
        }
    }

    data class CmsTheme(
        val __typename: String = "CmsTheme",
        val imageRoutePath: String?,
        val header: Header?,
        val center: GetCmsPageOnlyCenterQuery.Center?,
        val pageMetaData: GetCmsPageOnlyCenterQuery.PageMetaData?
    ) {
        /**
         * Writes five fields. Header sits at index 2, which moves center to 3 and pageMetaData to
         * 4 compared with the center-only CmsTheme, so indices cannot be copied from there.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], imageRoutePath)
            writer.writeObject(RESPONSE_FIELDS[2], header?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], center?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], pageMetaData?.marshaller())
        }

        companion object {
            /**
             * header takes no arguments. center carries the same variable references as in the
             * center-only query, and Apollo resolves them for its cache key.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("imageRoutePath", "imageRoutePath", null, true, null),
                ResponseField.forObject("header", "header", null, true, null),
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
             * Reads in index order; center and pageMetaData are built by the other query's
             * readers.
             */
            operator fun invoke(reader: ResponseReader): CmsTheme = CmsTheme(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                imageRoutePath = reader.readString(RESPONSE_FIELDS[1]),
                header = reader.readObject<Header>(RESPONSE_FIELDS[2]) { Header(it) },
                center = reader.readObject<GetCmsPageOnlyCenterQuery.Center>(RESPONSE_FIELDS[3]) { GetCmsPageOnlyCenterQuery.Center(it) },
                pageMetaData = reader.readObject<GetCmsPageOnlyCenterQuery.PageMetaData>(RESPONSE_FIELDS[4]) { GetCmsPageOnlyCenterQuery.PageMetaData(it) }
            )
        }
    }

    /**
     * Root of the response; cmsTheme is null when the server returns none.
     */
    data class Data(val cmsTheme: CmsTheme?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], cmsTheme?.marshaller())
        }

        companion object {
            /**
             * Takes the same cmsTheme arguments as the center-only query: pageId, type and
             * dataArguments.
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
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetCmsPageWithHeader"
        }

        /**
         * Identical to the center-only document apart from the operation name and the header
         * selection. The header also spreads ...CmsModule, so the same two fragment definitions
         * are appended.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetCmsPageWithHeader(\$pageSize: Int!, \$type: String!, \$cursor: String, \$pageId: Int!, \$pageIndex: Int, \$dataArguments: DataArguments) {\n" +
                "  cmsTheme(pageId: \$pageId, type: \$type, dataArguments: \$dataArguments) {\n" +
                "    __typename\n" +
                "    imageRoutePath\n" +
                "    header { __typename data { __typename ...CmsModule } }\n" +
                "    center(pageSize: \$pageSize, cursor: \$cursor, pageIndex: \$pageIndex) {\n" +
                "      __typename\n" +
                "      data { __typename ...CmsModule }\n" +
                "      paging { __typename ...Paging }\n" +
                "    }\n" +
                "    pageMetaData { __typename pageContent { __typename pageTitle pageDesc } }\n" +
                "  }\n" +
                "}\n" + CmsModule.FRAGMENT_DEFINITION + "\n" + PagingFragment.FRAGMENT_DEFINITION
        )

        /**
         * Same string as the name in OPERATION_NAME.
         */
        const val OPERATION_ID: String = "GetCmsPageWithHeader"
    }
}
