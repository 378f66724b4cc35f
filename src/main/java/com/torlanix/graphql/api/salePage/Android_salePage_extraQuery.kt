package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.Input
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
 * Step 2 of the product page: sub info (more info, notice), hot list, layout templates and the
 * review preview. Reads its data itself (see Android_salePageQuery).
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
) : NamedBffQuery<Android_salePage_extraQuery.Data>("Android_salePage_extra", DOCUMENT) {

    override fun variableMap(): Map<String, Any?> = linkedMapOf(
        "shopId" to shopId, "salePageId" to salePageId, "source" to source.rawValue, "orderBy" to orderBy,
        "layoutCode" to layoutCode, "templateCode" to templateCode, "targetType" to targetType,
        "supportVersion" to supportVersion
    )

    override fun readData(reader: ResponseReader): Data = Data(reader)

    data class MainInfo(val salePageId: Long?, val shopCategoryId: Int?)
    data class MoreInfo(val content: String?)
    data class Notice(val text: String?)
    data class SubInfo(val moreInfo: MoreInfo?, val notice: Notice?)
    data class HotListItem(val salePageId: Long?, val title: String?, val price: Double?, val suggestPrice: Double?)
    data class HotList(val data: List<HotListItem?>?)
    data class LayoutTemplate(val title: String?)
    data class Review(val userName: String?, val dateTime: String?, val starLevel: Double?, val skuName: String?, val content: String?)
    data class SalePageReviewPreview(val isEnable: Boolean?, val averageStarLevel: Double?, val totalReviewQty: Int?, val reviews: List<Review?>?)

    data class SalePage(
        val mainInfo: MainInfo?,
        val subInfo: SubInfo?,
        val hotList: HotList?,
        val layoutTemplate: List<LayoutTemplate?>?,
        val salePageReviewPreview: SalePageReviewPreview?
    ) {
        companion object {
            operator fun invoke(r: ResponseReader) = SalePage(
                r.readObject(fObject("mainInfo")) { MainInfo(it.readLong(fLong("salePageId")), it.readInt(fInt("shopCategoryId"))) },
                r.readObject(fObject("subInfo")) { s ->
                    SubInfo(
                        s.readObject(fObject("moreInfo")) { MoreInfo(it.readString(fString("content"))) },
                        s.readObject(fObject("notice")) { Notice(it.readString(fString("text"))) }
                    )
                },
                r.readObject(fObject("hotList")) { h ->
                    HotList(h.readList(fList("data")) { item ->
                        item.readObject {
                            HotListItem(it.readLong(fLong("salePageId")), it.readString(fString("title")),
                                it.readDouble(fDouble("price")), it.readDouble(fDouble("suggestPrice")))
                        }
                    })
                },
                r.readList(fList("layoutTemplate")) { item -> item.readObject { LayoutTemplate(it.readString(fString("title"))) } },
                r.readObject(fObject("salePageReviewPreview")) { p ->
                    SalePageReviewPreview(
                        p.readBoolean(fBoolean("isEnable")), p.readDouble(fDouble("averageStarLevel")),
                        p.readInt(fInt("totalReviewQty")),
                        p.readList(fList("reviews")) { item ->
                            item.readObject {
                                Review(it.readString(fString("userName")), it.readString(fString("dateTime")),
                                    it.readDouble(fDouble("starLevel")), it.readString(fString("skuName")),
                                    it.readString(fString("content")))
                            }
                        }
                    )
                }
            )
        }
    }

    data class Data(val salePage: SalePage?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = NO_MARSHALLER

        companion object {
            operator fun invoke(r: ResponseReader) = Data(r.readObject(fObject("salePage")) { SalePage(it) })
        }
    }

    companion object {
        const val DOCUMENT = "query Android_salePage_extra(\$shopId: Int!, \$salePageId: String!, \$source: SalePageSourceType!, \$orderBy: String, \$layoutCode: String!, \$templateCode: String!, \$targetType: String, \$supportVersion: Int!) {\n" +
            "  salePage(shopId: \$shopId, salePageId: \$salePageId, source: \$source) {\n" +
            "    __typename\n" +
            "    mainInfo { __typename salePageId shopCategoryId }\n" +
            "    subInfo { __typename moreInfo { __typename content } notice { __typename text } }\n" +
            "    hotList(orderBy: \$orderBy, targetType: \$targetType) { __typename data { __typename salePageId title price suggestPrice } }\n" +
            "    layoutTemplate(layoutCode: \$layoutCode, templateCode: \$templateCode, supportVersion: \$supportVersion) { __typename title }\n" +
            "    salePageReviewPreview { __typename isEnable averageStarLevel totalReviewQty reviews { __typename userName dateTime starLevel skuName content } }\n" +
            "  }\n" +
            "}\n"
    }
}
