package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.NamedBffQuery
import com.torlanix.graphql.api.fBoolean
import com.torlanix.graphql.api.fList
import com.torlanix.graphql.api.fObject
import com.torlanix.graphql.api.fString
import com.torlanix.graphql.api.fragment.LayoutTemplateData
import com.torlanix.graphql.api.fragment.TelreMexResponse
import com.torlanix.graphql.api.type.ItemTagFilter

/**
 * The first page of a category's list: its layout templates (header picture), the category's
 * card settings and filter metadata, and the first page of sale pages with the price range and
 * product tags.
 */
data class Android_getSalePageInitQuery(
    val shopId: Int,
    val shopCategoryId: Int,
    val sort: Input<String> = Input.absent(),
    val curatorable: Input<Boolean> = Input.absent(),
    val start: Int,
    val numItems: Int,
    val category: Input<String> = Input.absent(),
    val locationId: Input<Int> = Input.absent(),
    val brandIdsWithFilting: Input<List<Long>> = Input.absent(),
    val itemTagsWithFilting: Input<List<ItemTagFilter>> = Input.absent(),
    val isContract: Input<Boolean> = Input.absent(),
    val upperPrice: Input<Double> = Input.absent(),
    val lowerPrice: Input<Double> = Input.absent(),
    val shippingIdsWithFilting: Input<List<Long>> = Input.absent()
) : NamedBffQuery<Android_getSalePageInitQuery.Data>("Android_getSalePageInit", DOCUMENT) {

    override fun variableMap(): Map<String, Any?> = linkedMapOf(
        "shopId" to shopId, "shopCategoryId" to shopCategoryId, "sort" to sort, "curatorable" to curatorable,
        "start" to start, "numItems" to numItems, "category" to category, "locationId" to locationId,
        "brandIdsWithFilting" to brandIdsWithFilting, "itemTagsWithFilting" to itemTagsWithFilting,
        "isContract" to isContract, "upperPrice" to upperPrice, "lowerPrice" to lowerPrice,
        "shippingIdsWithFilting" to shippingIdsWithFilting
    )

    override fun readData(reader: ResponseReader): Data = Data(reader)

    data class LayoutTemplate(val fragments: Fragments) {
        data class Fragments(val layoutTemplateData: LayoutTemplateData)
    }

    data class TelreMex(val fragments: Fragments) {
        data class Fragments(val telreMexResponse: TelreMexResponse)
    }

    data class CategoryFilter(val isEnableShopAttribute: Boolean?)

    data class CategoryMetaData(val categoryFilter: CategoryFilter?)

    data class ProductCardAttribute(val isFavButtonVisible: Boolean, val isShoppingCartButtonVisible: Boolean, val imgRatio: String?)

    data class ShopCategory(val telreMex: TelreMex?, val categoryMetaData: CategoryMetaData?, val productCardAttribute: ProductCardAttribute?) {
        companion object {
            operator fun invoke(r: ResponseReader) = ShopCategory(
                telreMex = r.readObject(fObject("telreMex")) { TelreMex(TelreMex.Fragments(TelreMexResponse(it))) },
                categoryMetaData = r.readObject(fObject("categoryMetaData")) { m ->
                    CategoryMetaData(m.readObject(fObject("categoryFilter")) { CategoryFilter(it.readBoolean(fBoolean("isEnableShopAttribute"))) })
                },
                productCardAttribute = r.readObject(fObject("productCardAttribute")) {
                    ProductCardAttribute(
                        it.readBoolean(fBoolean("isFavButtonVisible")) ?: true,
                        it.readBoolean(fBoolean("isShoppingCartButtonVisible")) ?: true,
                        it.readString(fString("imgRatio")))
                }
            )
        }
    }

    data class Data(val layoutTemplate: List<LayoutTemplate?>?, val shopCategory: ShopCategory?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = NO_MARSHALLER

        companion object {
            operator fun invoke(r: ResponseReader) = Data(
                r.readList(fList("layoutTemplate")) { item -> item.readObject { LayoutTemplate(LayoutTemplate.Fragments(LayoutTemplateData(it))) } },
                r.readObject(fObject("shopCategory")) { ShopCategory(it) }
            )
        }
    }

    companion object {
        const val TELREMEX_RESPONSE_FRAGMENT =
            "fragment telreMexResponse on TelreMexResponse { __typename title description imageUrl orderType totalSize hasNextPage priceRange { __typename min max } tags { __typename ...productTag } telreMex { __typename ...salePage } }\n" +
            "fragment productTag on ProductTag { __typename isGroupShowMore groups { __typename groupDisplayName groupId isKeyShowMore keys { __typename keyDisplayName keyId } } }\n" +
            "fragment salePage on SalePage { __typename salePageId title price suggestPrice isDynamicPic dynamicPicUrl picList picUrl isSoldOut isComingSoon sellingStartDateTime soldOutActionType }"

        const val DOCUMENT = "query Android_getSalePageInit(\$shopId: Int!, \$shopCategoryId: Int!, \$sort: String, \$curatorable: Boolean, \$start: Int!, \$numItems: Int!, \$category: String, \$locationId: Int, \$brandIdsWithFilting: [Long], \$itemTagsWithFilting: [ItemTagFilter], \$isContract: Boolean, \$upperPrice: Float, \$lowerPrice: Float, \$shippingIdsWithFilting: [Long]) {\n" +
            "  layoutTemplate(shopId: \$shopId, category: \$category) { __typename ...layoutTemplateData }\n" +
            "  shopCategory(shopId: \$shopId, categoryId: \$shopCategoryId) {\n" +
            "    __typename\n" +
            "    telreMex(sort: \$sort, curatorable: \$curatorable, start: \$start, numItems: \$numItems, locationId: \$locationId, brandIds: \$brandIdsWithFilting, itemTags: \$itemTagsWithFilting, isContract: \$isContract, upperPrice: \$upperPrice, lowerPrice: \$lowerPrice, shippingIds: \$shippingIdsWithFilting) { __typename ...telreMexResponse }\n" +
            "    categoryMetaData { __typename categoryFilter { __typename isEnableShopAttribute } }\n" +
            "    productCardAttribute { __typename isFavButtonVisible isShoppingCartButtonVisible imgRatio }\n" +
            "  }\n" +
            "}\n" +
            "fragment layoutTemplateData on LayoutTemplate { __typename picUrl linkUrl title }\n" +
            TELREMEX_RESPONSE_FRAGMENT
    }
}
