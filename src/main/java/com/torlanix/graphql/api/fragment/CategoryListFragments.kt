/*
 * Defines the fragment models for a category list: layout template, sale page card, product tags,
 * the paged sale-page response, promotions, and pay and shipping types. Each fragment class pairs
 * a FRAGMENT_DEFINITION with a RESPONSE_FIELDS array, a companion invoke that reads a
 * ResponseReader in that array's order, and a marshaller that writes the fields back in the same
 * order, so all three must change together. TelreMexResponse composes the others: its Tags and
 * Item wrappers read ProductTag and SalePage through the shared FRAGMENT field, and its definition
 * appends theirs. PayTypeAndShippingTypeListResponse has no marshaller and builds its fields at
 * each read.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.fBoolean
import com.torlanix.graphql.api.fList
import com.torlanix.graphql.api.fString

/** fragment LayoutTemplateData on LayoutTemplate: a layout template (the category's header picture). */
data class LayoutTemplateData(
    val __typename: String = "LayoutTemplate",
    val picUrl: String?,
    val linkUrl: String?,
    val title: String?
) {
    /**
     * Writes in RESPONSE_FIELDS order: __typename, picUrl, linkUrl, title.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], picUrl)
        writer.writeString(RESPONSE_FIELDS[2], linkUrl)
        writer.writeString(RESPONSE_FIELDS[3], title)
    }

    companion object {
        /**
         * Index 0 is the required __typename that invoke asserts with !!; indices 1 to 3 are built
         * by fString from their names.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            fString("picUrl"), fString("linkUrl"), fString("title")
        )

        const val FRAGMENT_DEFINITION: String = "fragment LayoutTemplateData on LayoutTemplate { __typename picUrl linkUrl title }"

        /**
         * Arguments are positional, so their order must follow the constructor's (__typename,
         * picUrl, linkUrl, title). Swapping two string reads would still compile and would
         * silently swap the values.
         */
        operator fun invoke(reader: ResponseReader) = LayoutTemplateData(
            reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]),
            reader.readString(RESPONSE_FIELDS[2]), reader.readString(RESPONSE_FIELDS[3]))
    }
}

/** fragment SalePage on SalePage: a sale page card of a list. */
data class SalePage(
    val __typename: String = "SalePage",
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
    /**
     * Writes thirteen fields at indices 0 to 12, the same indices invoke reads. A change at one
     * position must be mirrored in RESPONSE_FIELDS, invoke and FRAGMENT_DEFINITION.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeLong(RESPONSE_FIELDS[1], salePageId)
        writer.writeString(RESPONSE_FIELDS[2], title)
        writer.writeDouble(RESPONSE_FIELDS[3], price)
        writer.writeDouble(RESPONSE_FIELDS[4], suggestPrice)
        writer.writeBoolean(RESPONSE_FIELDS[5], isDynamicPic)
        writer.writeString(RESPONSE_FIELDS[6], dynamicPicUrl)
        // Each picture URL is written as a string item; null URLs pass through as null items, and
        // a null list writes null.
        writer.writeList(RESPONSE_FIELDS[7], picList) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
        writer.writeString(RESPONSE_FIELDS[8], picUrl)
        writer.writeBoolean(RESPONSE_FIELDS[9], isSoldOut)
        writer.writeBoolean(RESPONSE_FIELDS[10], isComingSoon)
        // The date travels as a Long: timeMillis is written here, and invoke wraps the read Long
        // back into BffDateTime. A null date writes null.
        writer.writeLong(RESPONSE_FIELDS[11], sellingStartDateTime?.timeMillis)
        writer.writeString(RESPONSE_FIELDS[12], soldOutActionType)
    }

    companion object {
        /**
         * salePageId and sellingStartDateTime are declared as Long fields and both prices as
         * Double, matching the typed read and write calls at the same indices.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forLong("salePageId", "salePageId", null, true, null),
            fString("title"),
            ResponseField.forDouble("price", "price", null, true, null),
            ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
            fBoolean("isDynamicPic"), fString("dynamicPicUrl"), fList("picList"), fString("picUrl"),
            fBoolean("isSoldOut"), fBoolean("isComingSoon"),
            ResponseField.forLong("sellingStartDateTime", "sellingStartDateTime", null, true, null),
            fString("soldOutActionType")
        )

        /**
         * Must select the same thirteen fields as RESPONSE_FIELDS, since TelreMexResponse appends
         * this text to its own definition.
         */
        const val FRAGMENT_DEFINITION: String = "fragment SalePage on SalePage { __typename salePageId title price suggestPrice isDynamicPic dynamicPicUrl picList picUrl isSoldOut isComingSoon sellingStartDateTime soldOutActionType }"

        /**
         * Named arguments keep each read tied to its property. picList keeps null items, and
         * sellingStartDateTime stays null when the read Long is null.
         */
        operator fun invoke(r: ResponseReader) = SalePage(
            __typename = r.readString(RESPONSE_FIELDS[0])!!,
            salePageId = r.readLong(RESPONSE_FIELDS[1]),
            title = r.readString(RESPONSE_FIELDS[2]),
            price = r.readDouble(RESPONSE_FIELDS[3]),
            suggestPrice = r.readDouble(RESPONSE_FIELDS[4]),
            isDynamicPic = r.readBoolean(RESPONSE_FIELDS[5]),
            dynamicPicUrl = r.readString(RESPONSE_FIELDS[6]),
            picList = r.readList(RESPONSE_FIELDS[7]) { it.readString() },
            picUrl = r.readString(RESPONSE_FIELDS[8]),
            isSoldOut = r.readBoolean(RESPONSE_FIELDS[9]),
            isComingSoon = r.readBoolean(RESPONSE_FIELDS[10]),
            sellingStartDateTime = r.readLong(RESPONSE_FIELDS[11])?.let { app.bff.model.scalar.BffDateTime(it) },
            soldOutActionType = r.readString(RESPONSE_FIELDS[12])
        )
    }
}

/** fragment ProductTag on ProductTag: the product tag groups a list can be filtered by. */
data class ProductTag(val __typename: String = "ProductTag", val isGroupShowMore: Boolean?, val groups: List<Group>?) {
    data class Key(val __typename: String = "ProductTagKey", val keyDisplayName: String?, val keyId: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], keyDisplayName)
            writer.writeString(RESPONSE_FIELDS[2], keyId)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null), fString("keyDisplayName"), fString("keyId"))

            /**
             * Positional order is __typename, keyDisplayName, keyId; __typename must be present or
             * !! throws.
             */
            operator fun invoke(r: ResponseReader) = Key(r.readString(RESPONSE_FIELDS[0])!!, r.readString(RESPONSE_FIELDS[1]), r.readString(RESPONSE_FIELDS[2]))
        }
    }

    /**
     * keys is non-null, unlike groups in ProductTag, because the reader turns a missing list into
     * an empty one.
     */
    data class Group(val __typename: String = "ProductTagGroup", val groupDisplayName: String?, val groupId: String?, val isKeyShowMore: Boolean?, val keys: List<Key>) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], groupDisplayName)
            writer.writeString(RESPONSE_FIELDS[2], groupId)
            writer.writeBoolean(RESPONSE_FIELDS[3], isKeyShowMore)
            // Each key writes its own object. An empty keys list writes an empty list, so a null
            // keys in the response is written back as [].
            writer.writeList(RESPONSE_FIELDS[4], keys) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                fString("groupDisplayName"), fString("groupId"), fBoolean("isKeyShowMore"), fList("keys"))

            /**
             * filterNotNull drops null keys and orEmpty turns a null list into an empty one; for
             * example, null gives [] and [k1, null] gives [k1].
             */
            operator fun invoke(r: ResponseReader) = Group(
                r.readString(RESPONSE_FIELDS[0])!!, r.readString(RESPONSE_FIELDS[1]), r.readString(RESPONSE_FIELDS[2]),
                r.readBoolean(RESPONSE_FIELDS[3]),
                r.readList(RESPONSE_FIELDS[4]) { item -> item.readObject { Key(it) } }?.filterNotNull().orEmpty())
        }
    }

    /**
     * Groups are written through their own marshallers; a null groups list writes null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], isGroupShowMore)
        writer.writeList(RESPONSE_FIELDS[2], groups) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null), fBoolean("isGroupShowMore"), fList("groups"))

        /**
         * Selects groups and their keys inline, so no other fragment definition has to be
         * appended.
         */
        const val FRAGMENT_DEFINITION: String = "fragment ProductTag on ProductTag { __typename isGroupShowMore groups { __typename groupDisplayName groupId isKeyShowMore keys { __typename keyDisplayName keyId } } }"

        /**
         * Null groups are dropped, but a null list stays null; for example, [g1, null, g2] gives
         * [g1, g2]. Inside each Group, by contrast, a missing keys list falls back to empty.
         */
        operator fun invoke(r: ResponseReader) = ProductTag(
            r.readString(RESPONSE_FIELDS[0])!!,
            r.readBoolean(RESPONSE_FIELDS[1]),
            r.readList(RESPONSE_FIELDS[2]) { item -> item.readObject { Group(it) } }?.filterNotNull()
        )
    }
}

/**
 * fragment TelreMexResponse on TelreMexResponse: a page of a category's sale pages: the category's
 * title and settings, the total, the order, the price range and tags, and the cards themselves (telreMex).
 */
data class TelreMexResponse(
    val __typename: String = "TelreMexResponse",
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
    data class PriceRange(val __typename: String = "PriceRange", val min: Double?, val max: Double?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeDouble(RESPONSE_FIELDS[1], min)
            writer.writeDouble(RESPONSE_FIELDS[2], max)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("min", "min", null, true, null), ResponseField.forDouble("max", "max", null, true, null))

            /**
             * Positional order is __typename, min, max; only __typename is asserted.
             */
            operator fun invoke(r: ResponseReader) = PriceRange(r.readString(RESPONSE_FIELDS[0])!!, r.readDouble(RESPONSE_FIELDS[1]), r.readDouble(RESPONSE_FIELDS[2]))
        }
    }

    /** The tags (fragment ProductTag). */
    data class Tags(val __typename: String = "ProductTag", val fragments: Fragments) {
        /**
         * This marshaller only spreads ProductTag's fields; Tags writes __typename itself before
         * calling it.
         */
        data class Fragments(val productTag: ProductTag) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { it.writeFragment(productTag.marshaller()) }
        }

        /**
         * Both writes go to the same writer, so the fragment's fields land in the tags object
         * beside __typename.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(TYPENAME, __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Reads __typename through the file-level TYPENAME and the fragment through FRAGMENT;
             * if either is missing, !! throws.
             */
            operator fun invoke(r: ResponseReader) = Tags(r.readString(TYPENAME)!!, Fragments(r.readFragment(FRAGMENT) { ProductTag(it) }!!))
        }
    }

    /** A card (fragment SalePage). */
    data class Item(val __typename: String = "SalePage", val fragments: Fragments) {
        data class Fragments(val salePage: SalePage) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { it.writeFragment(salePage.marshaller()) }
        }

        /**
         * Same shape as Tags: __typename first, then SalePage's fields into the same object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(TYPENAME, __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * A card without __typename or a SalePage result makes !! throw.
             */
            operator fun invoke(r: ResponseReader) = Item(r.readString(TYPENAME)!!, Fragments(r.readFragment(FRAGMENT) { SalePage(it) }!!))
        }
    }

    /**
     * Writes ten fields at indices 0 to 9. A null priceRange or tags writes a null object, and
     * null cards in telreMex are written as null objects.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], title)
        writer.writeString(RESPONSE_FIELDS[2], description)
        writer.writeString(RESPONSE_FIELDS[3], imageUrl)
        writer.writeString(RESPONSE_FIELDS[4], orderType)
        writer.writeInt(RESPONSE_FIELDS[5], totalSize)
        writer.writeBoolean(RESPONSE_FIELDS[6], hasNextPage)
        writer.writeObject(RESPONSE_FIELDS[7], priceRange?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[8], tags?.marshaller())
        writer.writeList(RESPONSE_FIELDS[9], telreMex) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
    }

    companion object {
        /**
         * Index 0 reuses the shared TYPENAME field; the order here fixes the indices that invoke
         * and marshaller use.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            TYPENAME, fString("title"), fString("description"), fString("imageUrl"), fString("orderType"),
            ResponseField.forInt("totalSize", "totalSize", null, true, null), fBoolean("hasNextPage"),
            ResponseField.forObject("priceRange", "priceRange", null, true, null),
            ResponseField.forObject("tags", "tags", null, true, null), fList("telreMex"))

        /**
         * Appends the ProductTag and SalePage definitions because this fragment spreads both. A
         * document using ...TelreMexResponse then needs only this constant to define all three.
         */
        const val FRAGMENT_DEFINITION: String =
            "fragment TelreMexResponse on TelreMexResponse { __typename title description imageUrl orderType totalSize hasNextPage priceRange { __typename min max } tags { __typename ...ProductTag } telreMex { __typename ...SalePage } } " +
                ProductTag.FRAGMENT_DEFINITION + " " + SalePage.FRAGMENT_DEFINITION

        /**
         * totalSize and hasNextPage are read as they come. telreMex keeps null cards in place,
         * unlike ProductTag's groups, which are filtered.
         */
        operator fun invoke(r: ResponseReader) = TelreMexResponse(
            __typename = r.readString(RESPONSE_FIELDS[0])!!,
            title = r.readString(RESPONSE_FIELDS[1]),
            description = r.readString(RESPONSE_FIELDS[2]),
            imageUrl = r.readString(RESPONSE_FIELDS[3]),
            orderType = r.readString(RESPONSE_FIELDS[4]),
            totalSize = r.readInt(RESPONSE_FIELDS[5]),
            hasNextPage = r.readBoolean(RESPONSE_FIELDS[6]),
            priceRange = r.readObject(RESPONSE_FIELDS[7]) { PriceRange(it) },
            tags = r.readObject(RESPONSE_FIELDS[8]) { Tags(it) },
            telreMex = r.readList(RESPONSE_FIELDS[9]) { item -> item.readObject { Item(it) } }
        )
    }
}

/** fragment Promotion on Promotion: a promotion running in a category. */
data class Promotion(
    val __typename: String = "Promotion",
    val promotionId: Long?,
    val title: String?,
    val promotionKind: String?,
    val promotionType: String?
) {
    /**
     * Writes at indices 0 to 4: __typename, promotionId as a Long, then the three strings.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeLong(RESPONSE_FIELDS[1], promotionId)
        writer.writeString(RESPONSE_FIELDS[2], title)
        writer.writeString(RESPONSE_FIELDS[3], promotionKind)
        writer.writeString(RESPONSE_FIELDS[4], promotionType)
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            TYPENAME, ResponseField.forLong("promotionId", "promotionId", null, true, null),
            fString("title"), fString("promotionKind"), fString("promotionType"))

        const val FRAGMENT_DEFINITION: String = "fragment Promotion on Promotion { __typename promotionId title promotionKind promotionType }"

        /**
         * Positional arguments follow the constructor order. title, promotionKind and
         * promotionType are all strings, so the compiler would not catch a swap.
         */
        operator fun invoke(r: ResponseReader) = Promotion(
            r.readString(RESPONSE_FIELDS[0])!!, r.readLong(RESPONSE_FIELDS[1]), r.readString(RESPONSE_FIELDS[2]),
            r.readString(RESPONSE_FIELDS[3]), r.readString(RESPONSE_FIELDS[4]))
    }
}

/** The __typename field every type selects, and the field a fragment spread is read from. */
private val TYPENAME: ResponseField = ResponseField.forString("__typename", "__typename", null, false, null)
private val FRAGMENT: ResponseField = ResponseField.forFragment("__typename", "__typename", null)

/** The pay and shipping ways of the shop. */
data class PayTypeAndShippingTypeListResponse(val payTypes: List<Type>?, val shippingTypes: List<Type>?) {
    // Both strings are non-null; the reader fills missing values with orEmpty.
    data class Type(val typeDef: String, val typeDesc: String)

    companion object {
        /**
         * Builds the list field from its name on each call, and builds the typeDef and typeDesc
         * fields the same way for each item. Null values become orEmpty(), null items are dropped
         * by filterNotNull, and a null list stays null.
         */
        private fun types(r: ResponseReader, name: String) = r.readList(fList(name)) { item ->
            item.readObject { Type(it.readString(fString("typeDef")).orEmpty(), it.readString(fString("typeDesc")).orEmpty()) }
        }?.filterNotNull()

        /**
         * Reads payTypes, then shippingTypes; with no marshaller, this type cannot be written
         * back.
         */
        operator fun invoke(r: ResponseReader) = PayTypeAndShippingTypeListResponse(types(r, "payTypes"), types(r, "shippingTypes"))
    }
}
