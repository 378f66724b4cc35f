/*
 * Runs the Android_salePage query for one sale page and converts the response into nested data
 * classes. The variables shopId, salePageId and source feed both SALE_PAGE_FIELD's arguments and
 * QUERY_DOCUMENT. responseFieldMapper hands parsing to DataMapper, and Data.invoke descends from
 * salePage to mainInfo and then into each of mainInfo's lists. Every nested class pairs a
 * companion invoke, which reads by index from its private RESPONSE_FIELDS, with a marshaller that
 * writes by the same indices, so each array must stay in step with both functions and with the
 * document. Only __typename is non-null and forced with !!; every other field may be null.
 */
package com.torlanix.graphql.api.salePage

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

/** The salePage field the three sale-page queries ask, with the arguments they share. */
internal val SALE_PAGE_FIELD: ResponseField = ResponseField.forObject(
    "salePage", "salePage",
    mapOf(
        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"),
        "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId"),
        "source" to mapOf("kind" to "Variable", "variableName" to "source")
    ),
    true, null
)

/**
 * Step 1 of the product page: the sale page's main info (title, prices, category, SKUs, pay and
 * shipping types, gifts). Read and written through the readers, mappers and writers beside this
 * file (DataMapper, SalePageMainInfoReader, MajorListSkuListReader, MainInfoMajorListWriter, ...).
 */
data class Android_salePageQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceType
) : BffQuery<Android_salePageQuery.Data>() {

    // @Transient marks the JVM backing field transient. The anonymous object captures the
    // enclosing query so it can read shopId, salePageId and source.
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // linkedMapOf keeps insertion order, so the variables appear as shopId, salePageId,
        // source, the same order QUERY_DOCUMENT declares them.
        override fun valueMap(): Map<String, Any?> =
            linkedMapOf("shopId" to shopId, "salePageId" to salePageId, "source" to source)

        // this@Android_salePageQuery passes the query itself, because a bare this inside the
        // anonymous object would refer to the Variables instance.
        override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@Android_salePageQuery)
    }

    // Returns the one instance created with the query, so repeated calls share it.
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    // Reuses the operation name, Android_salePage, as the id.
    override fun operationId(): String = OPERATION_NAME.name()

    override fun queryDocument(): String = QUERY_DOCUMENT

    // Builds a new DataMapper on every call.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    // One name/value property of a SKU. Both values are Strings read by position, so indices 1 and
    // 2 must line up in invoke and marshaller.
    data class PropertyList(val __typename: String = "PropertyList", val name: String?, val value: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], name)
            writer.writeString(RESPONSE_FIELDS[2], value)
        }

        companion object {
            /**
             * The array index is the only link between invoke and marshaller; the descriptors
             * themselves are built from field names.
             */
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fString("name"), fString("value"))

            operator fun invoke(reader: ResponseReader) = PropertyList(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    // A SKU inside a MajorList. Its propertyList is read through SkuListPropertyListReader and
    // written through SkuListPropertyListWriter, while the scalar fields use Long, String, Double
    // and Int descriptors in that order.
    data class SkuList(
        val __typename: String = "SkuList",
        val saleProductSKUId: Long?,
        val name: String?,
        val price: Double?,
        val sellingQty: Int?,
        val propertyList: List<PropertyList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeLong(RESPONSE_FIELDS[1], saleProductSKUId)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeDouble(RESPONSE_FIELDS[3], price)
            writer.writeInt(RESPONSE_FIELDS[4], sellingQty)
            writer.writeList(RESPONSE_FIELDS[5], propertyList, SkuListPropertyListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                fString("__typename"), fLong("saleProductSKUId"), fString("name"), fDouble("price"),
                fInt("sellingQty"), fList("propertyList")
            )

            /**
             * Each read uses the type of its descriptor: readLong for index 1 and readDouble for
             * index 3. Mixing them up would mismatch the descriptor kinds.
             */
            operator fun invoke(reader: ResponseReader) = SkuList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readLong(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readDouble(RESPONSE_FIELDS[3]),
                reader.readInt(RESPONSE_FIELDS[4]),
                reader.readList(RESPONSE_FIELDS[5], SkuListPropertyListReader)
            )
        }
    }

    // A titled group of SKUs. skuList is read through MajorListSkuListReader and written through
    // MajorListSkuListWriter.
    data class MajorList(val __typename: String = "MajorList", val title: String?, val skuList: List<SkuList?>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            writer.writeList(RESPONSE_FIELDS[2], skuList, MajorListSkuListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fString("title"), fList("skuList"))

            operator fun invoke(reader: ResponseReader) = MajorList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readList(RESPONSE_FIELDS[2], MajorListSkuListReader)
            )
        }
    }

    // Pairs a SKU id with its price. MainInfo writes this list with an inline lambda instead of a
    // named writer.
    data class SkuPropertySetList(val __typename: String = "SkuPropertySet", val saleProductSKUId: Long?, val price: Double?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeLong(RESPONSE_FIELDS[1], saleProductSKUId)
            writer.writeDouble(RESPONSE_FIELDS[2], price)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fLong("saleProductSKUId"), fDouble("price"))

            operator fun invoke(reader: ResponseReader) = SkuPropertySetList(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readLong(RESPONSE_FIELDS[1]), reader.readDouble(RESPONSE_FIELDS[2])
            )
        }
    }

    // A pay type together with its limitedBanks strings.
    data class PayProfileTypeList(val __typename: String = "PayProfileType", val payProfileTypeDef: String?, val limitedBanks: List<String?>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], payProfileTypeDef)
            writer.writeList(RESPONSE_FIELDS[2], limitedBanks, PayProfileTypeListLimitedBanksWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fString("payProfileTypeDef"), fList("limitedBanks"))

            /**
             * The !! after PayProfileTypeListLimitedBanksReader throws if that reader returns null
             * for any item. A single null bank entry therefore fails the whole read instead of
             * becoming a null element.
             */
            operator fun invoke(reader: ResponseReader) = PayProfileTypeList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readList(RESPONSE_FIELDS[2]) { PayProfileTypeListLimitedBanksReader(it)!! }
            )
        }
    }

    // typeDef and name are both Strings read by position, so indices 1 and 2 must stay aligned in
    // invoke and marshaller.
    data class ShippingTypeList(val __typename: String = "ShippingType", val typeDef: String?, val name: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], typeDef)
            writer.writeString(RESPONSE_FIELDS[2], name)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fString("typeDef"), fString("name"))

            operator fun invoke(reader: ResponseReader) = ShippingTypeList(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    data class SalePageGiftList(val __typename: String = "SalePageGift", val title: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fString("title"))

            operator fun invoke(reader: ResponseReader) =
                SalePageGiftList(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]))
        }
    }

    // pairsPoints is read as Int and pairsPrice as Double, matching fInt and fDouble at indices 1
    // and 2.
    data class PointsPayPairsList(val __typename: String = "PointsPayPair", val pairsPoints: Int?, val pairsPrice: Double?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], pairsPoints)
            writer.writeDouble(RESPONSE_FIELDS[2], pairsPrice)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fInt("pairsPoints"), fDouble("pairsPrice"))

            operator fun invoke(reader: ResponseReader) = PointsPayPairsList(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readInt(RESPONSE_FIELDS[1]), reader.readDouble(RESPONSE_FIELDS[2])
            )
        }
    }

    // The sale page's main info: nine scalar fields at indices 0 to 8, including __typename,
    // followed by seven lists at indices 9 to 15.
    data class MainInfo(
        val __typename: String = "SalePageMainInfo",
        val salePageId: Long?,
        val title: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val shopCategoryId: Int?,
        val shopCategoryText: String?,
        val statusDef: String?,
        val isSoldOut: Boolean?,
        val imageList: List<String?>?,
        val majorList: List<MajorList?>?,
        val skuPropertySetList: List<SkuPropertySetList?>?,
        val payProfileTypeList: List<PayProfileTypeList?>?,
        val shippingTypeList: List<ShippingTypeList?>?,
        val salePageGiftList: List<SalePageGiftList?>?,
        val pointsPayPairsList: List<PointsPayPairsList?>?
    ) {
        /**
         * Writes all sixteen fields in RESPONSE_FIELDS order. Five lists (imageList, majorList,
         * payProfileTypeList, shippingTypeList, salePageGiftList) go through named writers. The
         * other two, skuPropertySetList and pointsPayPairsList, go through inline lambdas.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeLong(RESPONSE_FIELDS[1], salePageId)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeDouble(RESPONSE_FIELDS[3], price)
            writer.writeDouble(RESPONSE_FIELDS[4], suggestPrice)
            writer.writeInt(RESPONSE_FIELDS[5], shopCategoryId)
            writer.writeString(RESPONSE_FIELDS[6], shopCategoryText)
            writer.writeString(RESPONSE_FIELDS[7], statusDef)
            writer.writeBoolean(RESPONSE_FIELDS[8], isSoldOut)
            writer.writeList(RESPONSE_FIELDS[9], imageList, MainInfoStringListWriter)
            writer.writeList(RESPONSE_FIELDS[10], majorList, MainInfoMajorListWriter)
            // The lambda writes each element's marshaller, or null for a null element. When the
            // list is null, ?.forEach writes no items.
            writer.writeList(RESPONSE_FIELDS[11], skuPropertySetList) { list, items -> list?.forEach { items.writeObject(it?.marshaller()) } }
            writer.writeList(RESPONSE_FIELDS[12], payProfileTypeList, MainInfoPayProfileTypeListWriter)
            writer.writeList(RESPONSE_FIELDS[13], shippingTypeList, MainInfoShippingTypeListWriter)
            writer.writeList(RESPONSE_FIELDS[14], salePageGiftList, MainInfoSalePageGiftListWriter)
            writer.writeList(RESPONSE_FIELDS[15], pointsPayPairsList) { list, items -> list?.forEach { items.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                fString("__typename"), fLong("salePageId"), fString("title"), fDouble("price"), fDouble("suggestPrice"),
                fInt("shopCategoryId"), fString("shopCategoryText"), fString("statusDef"), fBoolean("isSoldOut"),
                fList("imageList"), fList("majorList"), fList("skuPropertySetList"), fList("payProfileTypeList"),
                fList("shippingTypeList"), fList("salePageGiftList"), fList("pointsPayPairsList")
            )

            /**
             * Reads positionally into the constructor, and the index order must match the
             * parameter order. imageList reads plain strings. Each object list calls readObject
             * with a mapper it creates per element: a mainInfo with two majorList entries
             * constructs two MajorListMapper instances.
             */
            operator fun invoke(reader: ResponseReader) = MainInfo(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readLong(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readDouble(RESPONSE_FIELDS[3]),
                reader.readDouble(RESPONSE_FIELDS[4]),
                reader.readInt(RESPONSE_FIELDS[5]),
                reader.readString(RESPONSE_FIELDS[6]),
                reader.readString(RESPONSE_FIELDS[7]),
                reader.readBoolean(RESPONSE_FIELDS[8]),
                reader.readList(RESPONSE_FIELDS[9]) { it.readString() },
                reader.readList(RESPONSE_FIELDS[10]) { it.readObject(MajorListMapper()::map) },
                reader.readList(RESPONSE_FIELDS[11]) { it.readObject(SkuPropertySetListMapper()::map) },
                reader.readList(RESPONSE_FIELDS[12]) { it.readObject(PayProfileTypeListMapper()::map) },
                reader.readList(RESPONSE_FIELDS[13]) { it.readObject(ShippingTypeListMapper()::map) },
                reader.readList(RESPONSE_FIELDS[14]) { it.readObject(SalePageGiftListMapper()::map) },
                reader.readList(RESPONSE_FIELDS[15]) { it.readObject(PointsPayPairsListMapper()::map) }
            )
        }
    }

    // Wraps mainInfo. It is read through SalePageMainInfoReader and written through
    // MainInfo.marshaller.
    data class SalePage(val __typename: String = "SalePage", val mainInfo: MainInfo?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], mainInfo?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fObject("mainInfo"))

            operator fun invoke(reader: ResponseReader) =
                SalePage(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject(RESPONSE_FIELDS[1], SalePageMainInfoReader))
        }
    }

    // Root of the response. Its single field is SALE_PAGE_FIELD, whose salePage arguments refer to
    // the query variables by name.
    data class Data(val salePage: SalePage?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], salePage?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(SALE_PAGE_FIELD)

            /**
             * Builds a new SalePageMapper for the salePage object on each read.
             */
            operator fun invoke(reader: ResponseReader) = Data(reader.readObject(RESPONSE_FIELDS[0], SalePageMapper()::map))
        }
    }

    companion object {
        /**
         * Shared by name() and operationId(), so both return the same name.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_salePage"
        }

        /**
         * Minified once when the companion initializes. The selection sets here must match the
         * fields and nesting the RESPONSE_FIELDS arrays read. The three variables are declared
         * non-null, matching the query's non-null constructor parameters.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query Android_salePage(\$shopId: Int!, \$salePageId: String!, \$source: SalePageSourceType!) {\n" +
                "  salePage(shopId: \$shopId, salePageId: \$salePageId, source: \$source) {\n" +
                "    __typename\n" +
                "    mainInfo { __typename salePageId title price suggestPrice shopCategoryId shopCategoryText statusDef isSoldOut imageList\n" +
                "      majorList { __typename title skuList { __typename saleProductSKUId name price sellingQty propertyList { __typename name value } } }\n" +
                "      skuPropertySetList { __typename saleProductSKUId price }\n" +
                "      payProfileTypeList { __typename payProfileTypeDef limitedBanks }\n" +
                "      shippingTypeList { __typename typeDef name }\n" +
                "      salePageGiftList { __typename title }\n" +
                "      pointsPayPairsList { __typename pairsPoints pairsPrice } }\n" +
                "  }\n" +
                "}"
        )
    }
}
