package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.NamedBffQuery
import com.torlanix.graphql.api.fList
import com.torlanix.graphql.api.fObject
import com.torlanix.graphql.api.fragment.Promotion

/** The promotions running in a category (the list's promotion banner). */
data class Android_getShopCategoryPromotionQuery(
    val shopId: Int,
    val shopCategoryId: Int
) : NamedBffQuery<Android_getShopCategoryPromotionQuery.Data>("Android_getShopCategoryPromotion", DOCUMENT) {

    override fun variableMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId, "shopCategoryId" to shopCategoryId)

    override fun readData(reader: ResponseReader): Data = Data(reader)

    data class PromotionList(val fragments: Fragments) {
        data class Fragments(val promotion: Promotion)
    }

    data class ShopCategory(val promotionList: List<PromotionList?>?)

    data class Data(val shopCategory: ShopCategory?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = NO_MARSHALLER

        companion object {
            operator fun invoke(r: ResponseReader) = Data(r.readObject(fObject("shopCategory")) { c ->
                ShopCategory(c.readList(fList("promotionList")) { item -> item.readObject { PromotionList(PromotionList.Fragments(Promotion(it))) } })
            })
        }
    }

    companion object {
        const val DOCUMENT = "query Android_getShopCategoryPromotion(\$shopId: Int!, \$shopCategoryId: Int!) {\n" +
            "  shopCategory(shopId: \$shopId, categoryId: \$shopCategoryId) { __typename promotionList { __typename ...promotion } }\n" +
            "}\n" +
            "fragment promotion on Promotion { __typename promotionId title promotionKind promotionType }"
    }
}
