package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.NamedBffQuery
import com.torlanix.graphql.api.fBoolean
import com.torlanix.graphql.api.fDouble
import com.torlanix.graphql.api.fInt
import com.torlanix.graphql.api.fList
import com.torlanix.graphql.api.fLong
import com.torlanix.graphql.api.fObject
import com.torlanix.graphql.api.fString
import com.torlanix.graphql.api.type.SalePageSourceType

/**
 * Step 1 of the product page: the sale page's main info (title, prices, category, SKUs). The
 * first-commit readers beside this file (`*Mapper.kt`, `*Reader.kt`, `*Writer.kt`) read a larger
 * generated form of it; this one reads its data itself.
 */
data class Android_salePageQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceType
) : NamedBffQuery<Android_salePageQuery.Data>("Android_salePage", DOCUMENT) {

    override fun variableMap(): Map<String, Any?> =
        linkedMapOf("shopId" to shopId, "salePageId" to salePageId, "source" to source.rawValue)

    override fun readData(reader: ResponseReader): Data = Data(reader)

    data class SkuList(val saleProductSKUId: Long?, val name: String?, val price: Double?, val sellingQty: Int?) {
        companion object {
            operator fun invoke(r: ResponseReader) = SkuList(
                r.readLong(fLong("saleProductSKUId")), r.readString(fString("name")),
                r.readDouble(fDouble("price")), r.readInt(fInt("sellingQty"))
            )
        }
    }

    data class MajorList(val skuList: List<SkuList?>?) {
        companion object {
            operator fun invoke(r: ResponseReader) =
                MajorList(r.readList(fList("skuList")) { item -> item.readObject { SkuList(it) } })
        }
    }

    data class MainInfo(
        val salePageId: Long?,
        val title: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val shopCategoryId: Int?,
        val shopCategoryText: String?,
        val statusDef: String?,
        val isSoldOut: Boolean?,
        val majorList: List<MajorList?>?
    ) {
        companion object {
            operator fun invoke(r: ResponseReader) = MainInfo(
                r.readLong(fLong("salePageId")),
                r.readString(fString("title")),
                r.readDouble(fDouble("price")),
                r.readDouble(fDouble("suggestPrice")),
                r.readInt(fInt("shopCategoryId")),
                r.readString(fString("shopCategoryText")),
                r.readString(fString("statusDef")),
                r.readBoolean(fBoolean("isSoldOut")),
                r.readList(fList("majorList")) { item -> item.readObject { MajorList(it) } }
            )
        }
    }

    data class SalePage(val mainInfo: MainInfo?)

    data class Data(val salePage: SalePage?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = NO_MARSHALLER

        companion object {
            operator fun invoke(r: ResponseReader) = Data(r.readObject(fObject("salePage")) { p ->
                SalePage(p.readObject(fObject("mainInfo")) { MainInfo(it) })
            })
        }
    }

    companion object {
        const val DOCUMENT = "query Android_salePage(\$shopId: Int!, \$salePageId: String!, \$source: SalePageSourceType!) {\n" +
            "  salePage(shopId: \$shopId, salePageId: \$salePageId, source: \$source) {\n" +
            "    __typename\n" +
            "    mainInfo { __typename salePageId title price suggestPrice shopCategoryId shopCategoryText statusDef isSoldOut\n" +
            "      majorList { __typename skuList { __typename saleProductSKUId name price sellingQty } } }\n" +
            "  }\n" +
            "}\n"
    }
}
