package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.NamedBffQuery
import com.torlanix.graphql.api.fObject
import com.torlanix.graphql.api.fragment.TelreMexResponse
import com.torlanix.graphql.api.type.ItemTagFilter

/** A further page of a category's sale pages, from start. */
data class Android_getSalePagePagingQuery(
    val shopId: Int,
    val shopCategoryId: Int,
    val sort: Input<String> = Input.absent(),
    val curatorable: Input<Boolean> = Input.absent(),
    val start: Int,
    val numItems: Int,
    val locationId: Input<Int> = Input.absent(),
    val brandIdsWithFilting: Input<List<Long>> = Input.absent(),
    val itemTagsWithFilting: Input<List<ItemTagFilter>> = Input.absent(),
    val isContract: Input<Boolean> = Input.absent(),
    val upperPrice: Input<Double> = Input.absent(),
    val lowerPrice: Input<Double> = Input.absent(),
    val shippingIdsWithFilting: Input<List<Long>> = Input.absent()
) : NamedBffQuery<Android_getSalePagePagingQuery.Data>("Android_getSalePagePaging", DOCUMENT) {

    override fun variableMap(): Map<String, Any?> = linkedMapOf(
        "shopId" to shopId, "shopCategoryId" to shopCategoryId, "sort" to sort, "curatorable" to curatorable,
        "start" to start, "numItems" to numItems, "locationId" to locationId,
        "brandIdsWithFilting" to brandIdsWithFilting, "itemTagsWithFilting" to itemTagsWithFilting,
        "isContract" to isContract, "upperPrice" to upperPrice, "lowerPrice" to lowerPrice,
        "shippingIdsWithFilting" to shippingIdsWithFilting
    )

    override fun readData(reader: ResponseReader): Data = Data(reader)

    data class TelreMex(val fragments: Fragments) {
        data class Fragments(val telreMexResponse: TelreMexResponse)
    }

    data class ShopCategory(val telreMex: TelreMex?)

    data class Data(val shopCategory: ShopCategory?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = NO_MARSHALLER

        companion object {
            operator fun invoke(r: ResponseReader) = Data(r.readObject(fObject("shopCategory")) { c ->
                ShopCategory(c.readObject(fObject("telreMex")) { TelreMex(TelreMex.Fragments(TelreMexResponse(it))) })
            })
        }
    }

    companion object {
        const val DOCUMENT = "query Android_getSalePagePaging(\$shopId: Int!, \$shopCategoryId: Int!, \$sort: String, \$curatorable: Boolean, \$start: Int!, \$numItems: Int!, \$locationId: Int, \$brandIdsWithFilting: [Long], \$itemTagsWithFilting: [ItemTagFilter], \$isContract: Boolean, \$upperPrice: Float, \$lowerPrice: Float, \$shippingIdsWithFilting: [Long]) {\n" +
            "  shopCategory(shopId: \$shopId, categoryId: \$shopCategoryId) {\n" +
            "    __typename\n" +
            "    telreMex(sort: \$sort, curatorable: \$curatorable, start: \$start, numItems: \$numItems, locationId: \$locationId, brandIds: \$brandIdsWithFilting, itemTags: \$itemTagsWithFilting, isContract: \$isContract, upperPrice: \$upperPrice, lowerPrice: \$lowerPrice, shippingIds: \$shippingIdsWithFilting) { __typename ...telreMexResponse }\n" +
            "  }\n" +
            "}\n" + Android_getSalePageInitQuery.TELREMEX_RESPONSE_FRAGMENT
    }
}
