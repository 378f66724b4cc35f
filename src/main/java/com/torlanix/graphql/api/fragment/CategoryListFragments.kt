package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.fBoolean
import com.torlanix.graphql.api.fDouble
import com.torlanix.graphql.api.fList
import com.torlanix.graphql.api.fLong
import com.torlanix.graphql.api.fObject
import com.torlanix.graphql.api.fString

/** A layout template (the category's header picture): picture, link and title. */
data class LayoutTemplateData(val picUrl: String?, val linkUrl: String?, val title: String?) {
    companion object {
        operator fun invoke(reader: ResponseReader) = LayoutTemplateData(
            reader.readString(fString("picUrl")), reader.readString(fString("linkUrl")), reader.readString(fString("title")))
    }
}

/** A sale page card of a list. */
data class SalePage(
    val salePageId: Long?,
    val title: String?,
    val price: Double?,
    val suggestPrice: Double?,
    val isDynamicPic: Boolean?,
    val dynamicPicUrl: String?,
    val picList: List<String?>?,
    val picUrl: String?,
    val isSoldOut: Boolean?,
    val isComingSoon: Boolean?,
    val sellingStartDateTime: app.bff.model.scalar.BffDateTime?,
    val soldOutActionType: String?
) {
    companion object {
        operator fun invoke(r: ResponseReader) = SalePage(
            salePageId = r.readLong(fLong("salePageId")),
            title = r.readString(fString("title")),
            price = r.readDouble(fDouble("price")),
            suggestPrice = r.readDouble(fDouble("suggestPrice")),
            isDynamicPic = r.readBoolean(fBoolean("isDynamicPic")),
            dynamicPicUrl = r.readString(fString("dynamicPicUrl")),
            picList = r.readList(fList("picList")) { it.readString() },
            picUrl = r.readString(fString("picUrl")),
            isSoldOut = r.readBoolean(fBoolean("isSoldOut")),
            isComingSoon = r.readBoolean(fBoolean("isComingSoon")),
            sellingStartDateTime = r.readLong(fLong("sellingStartDateTime"))?.let { app.bff.model.scalar.BffDateTime(it) },
            soldOutActionType = r.readString(fString("soldOutActionType"))
        )
    }
}

/** The product tag groups a list can be filtered by. */
data class ProductTag(val isGroupShowMore: Boolean?, val groups: List<Group>?) {
    data class Key(val keyDisplayName: String?, val keyId: String?)
    data class Group(val groupDisplayName: String?, val groupId: String?, val isKeyShowMore: Boolean?, val keys: List<Key>)

    companion object {
        operator fun invoke(r: ResponseReader) = ProductTag(
            r.readBoolean(fBoolean("isGroupShowMore")),
            r.readList(fList("groups")) { item ->
                item.readObject { g ->
                    Group(
                        g.readString(fString("groupDisplayName")), g.readString(fString("groupId")),
                        g.readBoolean(fBoolean("isKeyShowMore")),
                        g.readList(fList("keys")) { k -> k.readObject { Key(it.readString(fString("keyDisplayName")), it.readString(fString("keyId"))) } }
                            ?.filterNotNull().orEmpty()
                    )
                }
            }?.filterNotNull()
        )
    }
}

/**
 * A page of a category's sale pages: the category's title and settings, the total, the order,
 * the price range and tags, and the cards themselves (telreMex).
 */
data class TelreMexResponse(
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val orderType: String?,
    val totalSize: Int?,
    val hasNextPage: Boolean?,
    val priceRange: PriceRange?,
    val tags: Tags?,
    val telreMex: List<Item?>?
) {
    data class PriceRange(val min: Double?, val max: Double?)
    data class Tags(val fragments: Fragments) { data class Fragments(val productTag: ProductTag) }
    data class Item(val fragments: Fragments) { data class Fragments(val salePage: SalePage) }

    companion object {
        operator fun invoke(r: ResponseReader) = TelreMexResponse(
            title = r.readString(fString("title")),
            description = r.readString(fString("description")),
            imageUrl = r.readString(fString("imageUrl")),
            orderType = r.readString(fString("orderType")),
            totalSize = r.readInt(com.torlanix.graphql.api.fInt("totalSize")),
            hasNextPage = r.readBoolean(fBoolean("hasNextPage")),
            priceRange = r.readObject(fObject("priceRange")) { PriceRange(it.readDouble(fDouble("min")), it.readDouble(fDouble("max"))) },
            tags = r.readObject(fObject("tags")) { Tags(Tags.Fragments(ProductTag(it))) },
            telreMex = r.readList(fList("telreMex")) { item -> item.readObject { Item(Item.Fragments(SalePage(it))) } }
        )
    }
}

/** A promotion running in a category. */
data class Promotion(val promotionId: Long?, val title: String?, val promotionKind: String?, val promotionType: String?) {
    companion object {
        operator fun invoke(r: ResponseReader) = Promotion(
            r.readLong(fLong("promotionId")), r.readString(fString("title")),
            r.readString(fString("promotionKind")), r.readString(fString("promotionType")))
    }
}

/** The pay and shipping ways of the shop. */
data class PayTypeAndShippingTypeListResponse(val payTypes: List<Type>?, val shippingTypes: List<Type>?) {
    data class Type(val typeDef: String, val typeDesc: String)

    companion object {
        private fun types(r: ResponseReader, name: String) = r.readList(fList(name)) { item ->
            item.readObject { Type(it.readString(fString("typeDef")).orEmpty(), it.readString(fString("typeDesc")).orEmpty()) }
        }?.filterNotNull()

        operator fun invoke(r: ResponseReader) = PayTypeAndShippingTypeListResponse(types(r, "payTypes"), types(r, "shippingTypes"))
    }
}
