/*
 * Declares the GraphQL query Android_salePage_extra and the typed model of its response. The query
 * object holds eight variables, serves them as an ordered map and through
 * ExtraVariablesMarshaller, and hands the response to ExtraDataMapper. Each nested data class
 * mirrors one selection set of QUERY_DOCUMENT through three parts: a companion RESPONSE_FIELDS
 * array, an invoke(reader) that reads those fields by index, and a marshaller() that writes them
 * back with the same indices. Reading runs top-down from Data through SalePage into MainInfo,
 * SubInfo, HotList, LayoutTemplate and SalePageReviewPreview, and then into their child objects
 * and lists. Every nested type except Data requires __typename in the response, while all its
 * other fields may be null.
 */
package com.torlanix.graphql.api.salePage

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
import com.torlanix.graphql.api.fBoolean
import com.torlanix.graphql.api.fDouble
import com.torlanix.graphql.api.fInt
import com.torlanix.graphql.api.fList
import com.torlanix.graphql.api.fLong
import com.torlanix.graphql.api.fObject
import com.torlanix.graphql.api.fString
import com.torlanix.graphql.api.type.SalePageSourceType

/**
 * Step 2 of the product page: the main info's extras (CyteRo, free-shipping tag, installments,
 * promotions, not-key properties), sub info, hot list, layout templates and the review preview.
 * Read and written through the readers, mappers and writers beside this file (ExtraDataMapper,
 * DataSalePageReader, MainInfoCyteRoListItemReader, HotListMarshaller, ...).
 */
data class Android_salePage_extraQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceType,
    val orderBy: Input<String> = Input.absent(),
    val layoutCode: String,
    val templateCode: String,
    val targetType: Input<String> = Input.absent(),
    val supportVersion: Int
) : BffQuery<Android_salePage_extraQuery.Data>() {

    /**
     * Marked transient so that Java serialization of the query skips this anonymous object, which
     * captures the outer query; the object itself is built once per query instance.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A linkedMapOf keeps insertion order, so the map lists variables in the same order as the
        // query document declares them.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            put("shopId", shopId)
            put("salePageId", salePageId)
            put("source", source)
            // An absent Input leaves the key out entirely, which differs from a defined Input
            // holding null. For example, with orderBy absent and targetType defined as "x", the
            // map has seven entries: shopId, salePageId, source, layoutCode, templateCode,
            // targetType and supportVersion.
            if (orderBy.defined) put("orderBy", orderBy.value)
            put("layoutCode", layoutCode)
            put("templateCode", templateCode)
            if (targetType.defined) put("targetType", targetType.value)
            put("supportVersion", supportVersion)
        }

        // Writing the variables to the request is delegated to ExtraVariablesMarshaller, given the
        // outer query instance rather than this map. That marshaller must handle the two optional
        // inputs the same way valueMap does.
        override fun marshaller(): InputFieldMarshaller = ExtraVariablesMarshaller(this@Android_salePage_extraQuery)
    }

    /**
     * Returns the single cached variables object, so repeated calls do not rebuild it.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The operation id is the plain operation name string "Android_salePage_extra", not a hash of
     * the document.
     */
    override fun operationId(): String = OPERATION_NAME.name()

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The response is parsed by the shared ExtraDataMapper rather than by a lambda calling
     * Data.invoke directly.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ExtraDataMapper

    /**
     * The default __typename only applies when a CyteRo is built by hand. invoke always passes the
     * value read from the response.
     */
    data class CyteRo(val __typename: String = "CyteRo", val id: Long?, val title: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeLong(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], title)
        }

        companion object {
            /**
             * The index of each field here is the index the marshaller and invoke use: 0 is
             * __typename, 1 is id and 2 is title. Reordering this array means updating both.
             */
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fLong("id"), fString("title"))

            /**
             * The !! makes __typename mandatory, so a response item without it throws
             * NullPointerException, while a missing id or title just becomes null.
             */
            operator fun invoke(reader: ResponseReader) =
                CyteRo(reader.readString(RESPONSE_FIELDS[0])!!, reader.readLong(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2]))
        }
    }

    data class FreeShippingTypeTag(val __typename: String = "FreeShippingTypeTag", val title: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fString("title"))

            operator fun invoke(reader: ResponseReader) =
                FreeShippingTypeTag(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]))
        }
    }

    /**
     * The class name differs from its GraphQL type, Installment, and __typename defaults to the
     * type name. bankList is a list of scalar strings, so it is written with
     * InstallmentListMarshaller and read with InstallmentListBankListReader; the two must agree on
     * the element form.
     */
    data class InstallmentList(val __typename: String = "Installment", val installmentDef: Int?, val bankList: List<String?>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], installmentDef)
            writer.writeList(RESPONSE_FIELDS[2], bankList, InstallmentListMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fInt("installmentDef"), fList("bankList"))

            operator fun invoke(reader: ResponseReader) = InstallmentList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readList(RESPONSE_FIELDS[2], InstallmentListBankListReader)
            )
        }
    }

    /**
     * Holds the member tiers a promotion targets; its __typename is MemberTier.
     */
    data class PromotionTargetMemberTierList(val __typename: String = "MemberTier", val name: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], name)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fString("name"))

            operator fun invoke(reader: ResponseReader) =
                PromotionTargetMemberTierList(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]))
        }
    }

    /**
     * The last six fields default to null, so callers may build a Promotion from the first four
     * alone. invoke always supplies all ten from the response.
     */
    data class Promotion(
        val __typename: String = "Promotion",
        val id: Long?,
        val title: String?,
        val targetMemberTierList: List<PromotionTargetMemberTierList?>?,
        val typeDef: String? = null,
        val discountTypeDef: String? = null,
        val startDateTime: String? = null,
        val endDateTime: String? = null,
        val isPromotionEngine: Boolean? = null,
        val targetRegionTypeDef: String? = null
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeLong(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], title)
            // Each list element is written through the promotionTargetMemberTierList extension on
            // the list item writer, in list order.
            writer.writeList(RESPONSE_FIELDS[3], targetMemberTierList) { list, items -> items.promotionTargetMemberTierList(list) }
            writer.writeString(RESPONSE_FIELDS[4], typeDef)
            writer.writeString(RESPONSE_FIELDS[5], discountTypeDef)
            writer.writeString(RESPONSE_FIELDS[6], startDateTime)
            writer.writeString(RESPONSE_FIELDS[7], endDateTime)
            writer.writeBoolean(RESPONSE_FIELDS[8], isPromotionEngine)
            writer.writeString(RESPONSE_FIELDS[9], targetRegionTypeDef)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                fString("__typename"), fLong("id"), fString("title"), fList("targetMemberTierList"), fString("typeDef"),
                fString("discountTypeDef"), fString("startDateTime"), fString("endDateTime"), fBoolean("isPromotionEngine"),
                fString("targetRegionTypeDef")
            )

            /**
             * The ten reads follow RESPONSE_FIELDS indices 0 to 9. Inside readList, the !! throws
             * if the nested tier reader yields null for an element.
             */
            operator fun invoke(reader: ResponseReader) = Promotion(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readLong(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readList(RESPONSE_FIELDS[3]) { it.promotionTargetMemberTierList()!! },
                reader.readString(RESPONSE_FIELDS[4]),
                reader.readString(RESPONSE_FIELDS[5]),
                reader.readString(RESPONSE_FIELDS[6]),
                reader.readString(RESPONSE_FIELDS[7]),
                reader.readBoolean(RESPONSE_FIELDS[8]),
                reader.readString(RESPONSE_FIELDS[9])
            )
        }
    }

    /**
     * A single URL object; it is written as a nested object and read by
     * MainInfoTelriNexListUriReader.
     */
    data class TelriNexListUri(val __typename: String = "TelriNexListUri", val url: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], url)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fString("url"))

            operator fun invoke(reader: ResponseReader) =
                TelriNexListUri(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]))
        }
    }

    /**
     * Holds a name/value pair. MainInfo writes the list with NotKeyPropertyListWriter and reads it
     * with NotKeyPropertyListItemMapper.
     */
    data class NotKeyPropertyList(val __typename: String = "NotKeyProperty", val name: String?, val value: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], name)
            writer.writeString(RESPONSE_FIELDS[2], value)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fString("name"), fString("value"))

            operator fun invoke(reader: ResponseReader) = NotKeyPropertyList(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * Gathers the main info extras. Only __typename is required; each list and child object may be
     * null, as may each element inside a list.
     */
    data class MainInfo(
        val __typename: String = "SalePageMainInfo",
        val salePageId: Long?,
        val shopCategoryId: Int?,
        val cyteRoList: List<CyteRo?>?,
        val freeShippingTypeTag: FreeShippingTypeTag?,
        val installmentList: List<InstallmentList?>?,
        val promotionList: List<Promotion?>?,
        val telriNexListUri: TelriNexListUri?,
        val notKeyPropertyList: List<NotKeyPropertyList?>?
    ) {
        /**
         * For a null child object, the safe call passes a null marshaller, so writeObject records
         * null for that field instead of skipping it.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeLong(RESPONSE_FIELDS[1], salePageId)
            writer.writeInt(RESPONSE_FIELDS[2], shopCategoryId)
            writer.writeList(RESPONSE_FIELDS[3], cyteRoList, MainInfoCyteRoMarshaller)
            writer.writeObject(RESPONSE_FIELDS[4], freeShippingTypeTag?.marshaller())
            writer.writeList(RESPONSE_FIELDS[5], installmentList, MainInfoInstallmentListMarshaller)
            writer.writeList(RESPONSE_FIELDS[6], promotionList, MainInfoPromotionMarshaller)
            writer.writeObject(RESPONSE_FIELDS[7], telriNexListUri?.marshaller())
            writer.writeList(RESPONSE_FIELDS[8], notKeyPropertyList, NotKeyPropertyListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                fString("__typename"), fLong("salePageId"), fInt("shopCategoryId"), fList("cyteRoList"),
                fObject("freeShippingTypeTag"), fList("installmentList"), fList("promotionList"),
                fObject("telriNexListUri"), fList("notKeyPropertyList")
            )

            /**
             * Child lists and objects are read by named reader objects rather than inline lambdas.
             * Their order must match RESPONSE_FIELDS indices 3 to 8.
             */
            operator fun invoke(reader: ResponseReader) = MainInfo(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readLong(RESPONSE_FIELDS[1]),
                reader.readInt(RESPONSE_FIELDS[2]),
                reader.readList(RESPONSE_FIELDS[3], MainInfoCyteRoListItemReader),
                reader.readObject(RESPONSE_FIELDS[4], MainInfoFreeShippingTypeTagReader),
                reader.readList(RESPONSE_FIELDS[5], MainInfoInstallmentListItemReader),
                reader.readList(RESPONSE_FIELDS[6], MainInfoPromotionListItemReader),
                reader.readObject(RESPONSE_FIELDS[7], MainInfoTelriNexListUriReader),
                reader.readList(RESPONSE_FIELDS[8], NotKeyPropertyListItemMapper)
            )
        }
    }

    data class MoreInfoVideo(val __typename: String = "Video", val url: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], url)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fString("url"))

            operator fun invoke(reader: ResponseReader) =
                MoreInfoVideo(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]))
        }
    }

    /**
     * The video child is written through its own marshaller, or as null when absent.
     */
    data class MoreInfo(val __typename: String = "MoreInfo", val content: String?, val video: MoreInfoVideo?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], content)
            writer.writeObject(RESPONSE_FIELDS[2], video?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fString("content"), fObject("video"))

            /**
             * The video object is read by the moreInfoVideo extension. The !! throws only if that
             * extension returns null for a present object.
             */
            operator fun invoke(reader: ResponseReader) = MoreInfo(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readObject(RESPONSE_FIELDS[2]) { it.moreInfoVideo()!! }
            )
        }
    }

    /**
     * Wraps the optional moreInfo object, which it reads and writes through the moreInfo extension
     * and MoreInfo.marshaller.
     */
    data class SubInfo(val __typename: String = "SalePageSubInfo", val moreInfo: MoreInfo?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], moreInfo?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fObject("moreInfo"))

            operator fun invoke(reader: ResponseReader) =
                SubInfo(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject(RESPONSE_FIELDS[1]) { it.moreInfo()!! })
        }
    }

    /**
     * A single hot list entry with __typename HotListItem. Prices are read and written as Double,
     * so they carry no fixed decimal scale.
     */
    data class Data1(
        val __typename: String = "HotListItem",
        val salePageId: Long?,
        val title: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val picUrl: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeLong(RESPONSE_FIELDS[1], salePageId)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeDouble(RESPONSE_FIELDS[3], price)
            writer.writeDouble(RESPONSE_FIELDS[4], suggestPrice)
            writer.writeString(RESPONSE_FIELDS[5], picUrl)
        }

        companion object {
            private val RESPONSE_FIELDS =
                arrayOf(fString("__typename"), fLong("salePageId"), fString("title"), fDouble("price"), fDouble("suggestPrice"), fString("picUrl"))

            operator fun invoke(reader: ResponseReader) = Data1(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readLong(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readDouble(RESPONSE_FIELDS[3]),
                reader.readDouble(RESPONSE_FIELDS[4]),
                reader.readString(RESPONSE_FIELDS[5])
            )
        }
    }

    /**
     * Entries are written with HotListMarshaller and read with HotListDataItemReader, a pair that
     * must stay consistent.
     */
    data class HotList(val __typename: String = "HotList", val data: List<Data1?>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], data, HotListMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fList("data"))

            operator fun invoke(reader: ResponseReader) =
                HotList(reader.readString(RESPONSE_FIELDS[0])!!, reader.readList(RESPONSE_FIELDS[1], HotListDataItemReader))
        }
    }

    data class LayoutTemplate(val __typename: String = "LayoutTemplate", val title: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fString("title"))

            operator fun invoke(reader: ResponseReader) =
                LayoutTemplate(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]))
        }
    }

    /**
     * A single review in the preview. starLevel is a Double, like averageStarLevel in the preview.
     */
    data class Review(
        val __typename: String = "Review",
        val userName: String?,
        val dateTime: String?,
        val starLevel: Double?,
        val skuName: String?,
        val content: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], userName)
            writer.writeString(RESPONSE_FIELDS[2], dateTime)
            writer.writeDouble(RESPONSE_FIELDS[3], starLevel)
            writer.writeString(RESPONSE_FIELDS[4], skuName)
            writer.writeString(RESPONSE_FIELDS[5], content)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                fString("__typename"), fString("userName"), fString("dateTime"), fDouble("starLevel"), fString("skuName"), fString("content")
            )

            operator fun invoke(reader: ResponseReader) = Review(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readDouble(RESPONSE_FIELDS[3]),
                reader.readString(RESPONSE_FIELDS[4]),
                reader.readString(RESPONSE_FIELDS[5])
            )
        }
    }

    /**
     * Holds the review summary plus a nullable list of reviews, whose elements are read and
     * written through the review extensions.
     */
    data class SalePageReviewPreview(
        val __typename: String = "SalePageReviewPreview",
        val isEnable: Boolean?,
        val averageStarLevel: Double?,
        val totalReviewQty: Int?,
        val reviews: List<Review?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isEnable)
            writer.writeDouble(RESPONSE_FIELDS[2], averageStarLevel)
            writer.writeInt(RESPONSE_FIELDS[3], totalReviewQty)
            writer.writeList(RESPONSE_FIELDS[4], reviews) { list, items -> items.review(list) }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                fString("__typename"), fBoolean("isEnable"), fDouble("averageStarLevel"), fInt("totalReviewQty"), fList("reviews")
            )

            operator fun invoke(reader: ResponseReader) = SalePageReviewPreview(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readBoolean(RESPONSE_FIELDS[1]),
                reader.readDouble(RESPONSE_FIELDS[2]),
                reader.readInt(RESPONSE_FIELDS[3]),
                reader.readList(RESPONSE_FIELDS[4]) { it.review()!! }
            )
        }
    }

    /**
     * The root selection under salePage, holding five optional sections. The hotList and
     * layoutTemplate sections are the ones that depend on query variables.
     */
    data class SalePage(
        val __typename: String = "SalePage",
        val mainInfo: MainInfo?,
        val subInfo: SubInfo?,
        val hotList: HotList?,
        val layoutTemplate: List<LayoutTemplate?>?,
        val salePageReviewPreview: SalePageReviewPreview?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], mainInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], subInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], hotList?.marshaller())
            writer.writeList(RESPONSE_FIELDS[4], layoutTemplate) { list, items -> items.layoutTemplate(list) }
            writer.writeObject(RESPONSE_FIELDS[5], salePageReviewPreview?.marshaller())
        }

        companion object {
            /**
             * hotList and layoutTemplate are declared with argument maps whose kind Variable
             * entries name query variables. Their resolved values therefore become part of the
             * field identity, and each variableName must match a variable declared in
             * QUERY_DOCUMENT. The true flag marks each field as optional, and null means no
             * conditions.
             */
            private val RESPONSE_FIELDS = arrayOf(
                fString("__typename"), fObject("mainInfo"), fObject("subInfo"),
                ResponseField.forObject(
                    "hotList", "hotList",
                    mapOf(
                        "orderBy" to mapOf("kind" to "Variable", "variableName" to "orderBy"),
                        "targetType" to mapOf("kind" to "Variable", "variableName" to "targetType")
                    ),
                    true, null
                ),
                ResponseField.forList(
                    "layoutTemplate", "layoutTemplate",
                    mapOf(
                        "layoutCode" to mapOf("kind" to "Variable", "variableName" to "layoutCode"),
                        "templateCode" to mapOf("kind" to "Variable", "variableName" to "templateCode"),
                        "supportVersion" to mapOf("kind" to "Variable", "variableName" to "supportVersion")
                    ),
                    true, null
                ),
                fObject("salePageReviewPreview")
            )

            /**
             * Each section is read in RESPONSE_FIELDS order. The !! in each lambda throws only
             * when a nested extension reader returns null for a section that is present.
             */
            operator fun invoke(reader: ResponseReader) = SalePage(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject(RESPONSE_FIELDS[1]) { it.mainInfo()!! },
                reader.readObject(RESPONSE_FIELDS[2]) { it.subInfo()!! },
                reader.readObject(RESPONSE_FIELDS[3]) { it.hotList()!! },
                reader.readList(RESPONSE_FIELDS[4]) { it.layoutTemplate()!! },
                reader.readObject(RESPONSE_FIELDS[5]) { it.salePageReviewPreview()!! }
            )
        }
    }

    /**
     * Top-level response data with no __typename of its own, because the operation root is not a
     * typed object in the selection.
     */
    data class Data(val salePage: SalePage?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], salePage?.marshaller())
        }

        companion object {
            /**
             * Uses the shared SALE_PAGE_FIELD, the same field the real-time query's Data uses for
             * salePage.
             */
            private val RESPONSE_FIELDS = arrayOf(SALE_PAGE_FIELD)

            /**
             * DataSalePageReader reads the salePage object; a null salePage yields Data(null).
             */
            operator fun invoke(reader: ResponseReader) = Data(reader.readObject(RESPONSE_FIELDS[0], DataSalePageReader))
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_salePage_extra"
        }

        /**
         * QueryDocumentMinifier collapses the whitespace of the document before it is sent. The
         * escaped dollar signs keep Kotlin from treating $shopId and the others as string
         * templates, and the selection order here matches the RESPONSE_FIELDS arrays above.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query Android_salePage_extra(\$shopId: Int!, \$salePageId: String!, \$source: SalePageSourceType!, \$orderBy: String, \$layoutCode: String!, \$templateCode: String!, \$targetType: String, \$supportVersion: Int!) {\n" +
                "  salePage(shopId: \$shopId, salePageId: \$salePageId, source: \$source) {\n" +
                "    __typename\n" +
                "    mainInfo { __typename salePageId shopCategoryId cyteRoList { __typename id title }\n" +
                "      freeShippingTypeTag { __typename title } installmentList { __typename installmentDef bankList }\n" +
                "      promotionList { __typename id title targetMemberTierList { __typename name }\n" +
                "        typeDef discountTypeDef startDateTime endDateTime isPromotionEngine targetRegionTypeDef }\n" +
                "      telriNexListUri { __typename url } notKeyPropertyList { __typename name value } }\n" +
                "    subInfo { __typename moreInfo { __typename content video { __typename url } } }\n" +
                "    hotList(orderBy: \$orderBy, targetType: \$targetType) { __typename data { __typename salePageId title price suggestPrice picUrl } }\n" +
                "    layoutTemplate(layoutCode: \$layoutCode, templateCode: \$templateCode, supportVersion: \$supportVersion) { __typename title }\n" +
                "    salePageReviewPreview { __typename isEnable averageStarLevel totalReviewQty reviews { __typename userName dateTime starLevel skuName content } }\n" +
                "  }\n" +
                "}"
        )
    }
}
