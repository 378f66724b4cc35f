/*
 * Declares the GraphQL query Android_salePage_realtime_info, which takes a shop id, a sale page id
 * and a source, and selects the real-time flags plus the per-SKU stock list of the sale page. The
 * types here read themselves: the response mapper builds Data directly, Data reads SalePage, and
 * SalePage reads RealTimeData and each SellingQty through their own invoke operators. Each
 * marshaller writes fields by the same RESPONSE_FIELDS indices its reader uses, so both must
 * change together.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.BffQuery
import com.torlanix.graphql.api.fBoolean
import com.torlanix.graphql.api.fInt
import com.torlanix.graphql.api.fList
import com.torlanix.graphql.api.fLong
import com.torlanix.graphql.api.fObject
import com.torlanix.graphql.api.fString
import com.torlanix.graphql.api.type.SalePageSourceType

/**
 * Step 3 of the product page: the real-time part (whether a SKU can be chosen, sold out) and the
 * stock of each SKU. No first-commit readers serve it, so its types read themselves.
 */
data class Android_salePage_realtime_infoQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceType
) : BffQuery<Android_salePage_realtime_infoQuery.Data>() {

    /**
     * Marked transient so that Java serialization of the query skips this anonymous object, which
     * captures the outer query.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // All three variables are required, so the map always holds exactly these three entries in
        // declaration order. Here source stays the enum value.
        override fun valueMap(): Map<String, Any?> =
            linkedMapOf("shopId" to shopId, "salePageId" to salePageId, "source" to source)

        // In contrast to valueMap, the request marshaller sends source as its rawValue string.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("salePageId", salePageId)
            writer.writeString("source", source.rawValue)
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The operation id is the operation name string itself.
     */
    override fun operationId(): String = OPERATION_NAME.name()

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The mapper calls Data.invoke directly, with no shared mapper object in between.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    data class RealTimeData(val __typename: String = "RealTimeData", val isEnableSelectSKU: Boolean?, val isSoldOut: Boolean?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isEnableSelectSKU)
            writer.writeBoolean(RESPONSE_FIELDS[2], isSoldOut)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fBoolean("isEnableSelectSKU"), fBoolean("isSoldOut"))

            /**
             * A missing __typename throws NullPointerException through the !!, while either flag
             * may come back null.
             */
            operator fun invoke(reader: ResponseReader) = RealTimeData(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readBoolean(RESPONSE_FIELDS[1]), reader.readBoolean(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * Holds the stock quantity of a single SKU, keyed by saleProductSKUId; both values are
     * nullable.
     */
    data class SellingQty(val __typename: String = "SellingQty", val saleProductSKUId: Long?, val stockQty: Int?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeLong(RESPONSE_FIELDS[1], saleProductSKUId)
            writer.writeInt(RESPONSE_FIELDS[2], stockQty)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fLong("saleProductSKUId"), fInt("stockQty"))

            operator fun invoke(reader: ResponseReader) = SellingQty(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readLong(RESPONSE_FIELDS[1]), reader.readInt(RESPONSE_FIELDS[2])
            )
        }
    }

    data class SalePage(val __typename: String = "SalePage", val realTimeData: RealTimeData?, val sellingQty: List<SellingQty?>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], realTimeData?.marshaller())
            // Each element is written as a nested object in list order. A null element writes a
            // null object, and a null list writes nothing into the list.
            writer.writeList(RESPONSE_FIELDS[2], sellingQty) { list, items -> list?.forEach { items.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(fString("__typename"), fObject("realTimeData"), fList("sellingQty"))

            /**
             * Each list item is read as an object and built by SellingQty.invoke, so the
             * sellingQty field yields a nullable list of nullable entries.
             */
            operator fun invoke(reader: ResponseReader) = SalePage(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject(RESPONSE_FIELDS[1]) { RealTimeData(it) },
                reader.readList(RESPONSE_FIELDS[2]) { item -> item.readObject { SellingQty(it) } }
            )
        }
    }

    data class Data(val salePage: SalePage?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], salePage?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(SALE_PAGE_FIELD)

            /**
             * The salePage field comes from the shared SALE_PAGE_FIELD, the same field the extra
             * query's Data uses.
             */
            operator fun invoke(reader: ResponseReader) = Data(reader.readObject(RESPONSE_FIELDS[0]) { SalePage(it) })
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_salePage_realtime_info"
        }

        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query Android_salePage_realtime_info(\$shopId: Int!, \$salePageId: String!, \$source: SalePageSourceType!) {\n" +
                "  salePage(shopId: \$shopId, salePageId: \$salePageId, source: \$source) {\n" +
                "    __typename\n" +
                "    realTimeData { __typename isEnableSelectSKU isSoldOut }\n" +
                "    sellingQty { __typename saleProductSKUId stockQty }\n" +
                "  }\n" +
                "}"
        )
    }
}
