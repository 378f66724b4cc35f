package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.NamedBffQuery
import com.torlanix.graphql.api.fBoolean
import com.torlanix.graphql.api.fInt
import com.torlanix.graphql.api.fList
import com.torlanix.graphql.api.fLong
import com.torlanix.graphql.api.fObject
import com.torlanix.graphql.api.type.SalePageSourceType

/**
 * Step 3 of the product page: the real-time part (whether a SKU can be chosen, sold out) and the
 * stock of each SKU. Reads its data itself (see Android_salePageQuery).
 */
data class Android_salePage_realtime_infoQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceType
) : NamedBffQuery<Android_salePage_realtime_infoQuery.Data>("Android_salePage_realtime_info", DOCUMENT) {

    override fun variableMap(): Map<String, Any?> =
        linkedMapOf("shopId" to shopId, "salePageId" to salePageId, "source" to source.rawValue)

    override fun readData(reader: ResponseReader): Data = Data(reader)

    data class RealTimeData(val isEnableSelectSKU: Boolean?, val isSoldOut: Boolean?)
    data class SellingQty(val saleProductSKUId: Long?, val stockQty: Int?)
    data class SalePage(val realTimeData: RealTimeData?, val sellingQty: List<SellingQty?>?)

    data class Data(val salePage: SalePage?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = NO_MARSHALLER

        companion object {
            operator fun invoke(r: ResponseReader) = Data(r.readObject(fObject("salePage")) { p ->
                SalePage(
                    p.readObject(fObject("realTimeData")) {
                        RealTimeData(it.readBoolean(fBoolean("isEnableSelectSKU")), it.readBoolean(fBoolean("isSoldOut")))
                    },
                    p.readList(fList("sellingQty")) { item ->
                        item.readObject { SellingQty(it.readLong(fLong("saleProductSKUId")), it.readInt(fInt("stockQty"))) }
                    }
                )
            })
        }
    }

    companion object {
        const val DOCUMENT = "query Android_salePage_realtime_info(\$shopId: Int!, \$salePageId: String!, \$source: SalePageSourceType!) {\n" +
            "  salePage(shopId: \$shopId, salePageId: \$salePageId, source: \$source) {\n" +
            "    __typename\n" +
            "    realTimeData { __typename isEnableSelectSKU isSoldOut }\n" +
            "    sellingQty { __typename saleProductSKUId stockQty }\n" +
            "  }\n" +
            "}\n"
    }
}
