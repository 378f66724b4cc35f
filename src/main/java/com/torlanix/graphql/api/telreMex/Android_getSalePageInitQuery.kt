/*
 * Sends the Android_getSalePageInit query and maps its response into Data, which holds an optional
 * list of layout templates and an optional shop category. The shop category carries the telreMex
 * results, the category metadata and the product card settings. The variables object captures the
 * constructor values and supplies them both as a map and through a marshaller. Each response type
 * reads itself through invoke(reader) and writes itself back through marshaller(). Reader and
 * writer stay in step through one RESPONSE_FIELDS array per type, or through the companion's
 * TYPENAME and FRAGMENT, which the paging query also imports.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.BffQuery
import com.torlanix.graphql.api.fragment.LayoutTemplateData
import com.torlanix.graphql.api.fragment.TelreMexResponse
import com.torlanix.graphql.api.type.ItemTagFilter

/**
 * The first page of a category's list: its layout templates (header picture), the category's
 * card settings and filter metadata, and the first page of sale pages with the price range and
 * product tags. Its parts are read and written by the Mapper, Reader and Writer files beside it.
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
    val brandIdsWithFilting: Input<List<String>> = Input.absent(),
    val itemTagsWithFilting: Input<List<ItemTagFilter?>> = Input.absent(),
    val isContract: Input<Boolean> = Input.absent(),
    val upperPrice: Input<Double> = Input.absent(),
    val lowerPrice: Input<Double> = Input.absent(),
    val shippingIdsWithFilting: Input<List<String>> = Input.absent()
) : BffQuery<Android_getSalePageInitQuery.Data>() {

    /** Only defined Input values are sent; an absent one is left out of the variables. */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Non-Input parameters always go in, while a defined Input whose value is null still puts
        // its key, as an explicit null. For example, shopId 5, shopCategoryId 12, start 0,
        // numItems 20 and sort defined as "price" give {shopId=5, shopCategoryId=12, sort=price,
        // start=0, numItems=20}. The entries keep the document's declaration order because
        // linkedMapOf keeps insertion order.
        override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
            this["shopId"] = shopId
            this["shopCategoryId"] = shopCategoryId
            if (sort.defined) this["sort"] = sort.value
            if (curatorable.defined) this["curatorable"] = curatorable.value
            this["start"] = start
            this["numItems"] = numItems
            if (category.defined) this["category"] = category.value
            if (locationId.defined) this["locationId"] = locationId.value
            if (brandIdsWithFilting.defined) this["brandIdsWithFilting"] = brandIdsWithFilting.value
            if (itemTagsWithFilting.defined) this["itemTagsWithFilting"] = itemTagsWithFilting.value
            if (isContract.defined) this["isContract"] = isContract.value
            if (upperPrice.defined) this["upperPrice"] = upperPrice.value
            if (lowerPrice.defined) this["lowerPrice"] = lowerPrice.value
            if (shippingIdsWithFilting.defined) this["shippingIdsWithFilting"] = shippingIdsWithFilting.value
        }

        // Writes the same keys under the same defined checks as valueMap, so the map and the
        // serialized variables agree, and a change to one must be made in the other. Lists go
        // through writeList with a list writer, and a defined list whose value is null passes null
        // to writeList.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeInt("shopCategoryId", shopCategoryId)
            if (sort.defined) writer.writeString("sort", sort.value)
            if (curatorable.defined) writer.writeBoolean("curatorable", curatorable.value)
            writer.writeInt("start", start)
            writer.writeInt("numItems", numItems)
            if (category.defined) writer.writeString("category", category.value)
            if (locationId.defined) writer.writeInt("locationId", locationId.value)
            if (brandIdsWithFilting.defined) writer.writeList("brandIdsWithFilting", brandIdsWithFilting.value?.let { StringListWriter(it) })
            if (itemTagsWithFilting.defined) writer.writeList("itemTagsWithFilting", itemTagsWithFilting.value?.let { ItemTagFilterListWriter(it) })
            if (isContract.defined) writer.writeBoolean("isContract", isContract.value)
            if (upperPrice.defined) writer.writeDouble("upperPrice", upperPrice.value)
            if (lowerPrice.defined) writer.writeDouble("lowerPrice", lowerPrice.value)
            if (shippingIdsWithFilting.defined) writer.writeList("shippingIdsWithFilting", shippingIdsWithFilting.value?.let { SecondStringListWriter(it) })
        }
    }

    /**
     * variables is a body property, so the data class's equals, hashCode and copy ignore it.
     * copy() builds a fresh instance whose own variables capture the copied values.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The operation id is the same string as the operation name.
     */
    override fun operationId(): String = OPERATION_ID

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    /**
     * __typename and the LayoutTemplateData fragment come off the same response object. invoke
     * reads the required __typename, then Fragments reads the fragment from that same reader, and
     * marshaller writes both into one writer rather than into a nested object.
     */
    data class LayoutTemplate(val __typename: String = "LayoutTemplate", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(TYPENAME, __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(val layoutTemplateData: LayoutTemplateData) {
            /**
             * writeFragment has the fragment's own marshaller write its fields into this writer,
             * beside the __typename the enclosing LayoutTemplate writes.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { it.writeFragment(layoutTemplateData.marshaller()) }

            companion object {
                /**
                 * The !! turns a null fragment result into a NullPointerException that fails the
                 * whole response read.
                 */
                operator fun invoke(reader: ResponseReader) = Fragments(reader.readFragment(FRAGMENT, LayoutTemplateDataReader)!!)
                fun Mapper(): ResponseFieldMapper<Fragments> = LayoutTemplateFragmentsMapper()
            }
        }

        companion object {
            operator fun invoke(reader: ResponseReader) = LayoutTemplate(reader.readString(TYPENAME)!!, Fragments(reader))
            fun Mapper(): ResponseFieldMapper<LayoutTemplate> = LayoutTemplateMapper()
        }
    }

    /**
     * Built like LayoutTemplate, with the TelreMexResponse fragment in place of
     * LayoutTemplateData.
     */
    data class TelreMex(val __typename: String = "TelreMexResponse", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(TYPENAME, __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(val telreMexResponse: TelreMexResponse) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { it.writeFragment(telreMexResponse.marshaller()) }

            companion object {
                /**
                 * Same rule as LayoutTemplate: a null TelreMexResponse fragment result throws at
                 * the !! and fails the read.
                 */
                operator fun invoke(reader: ResponseReader) = Fragments(reader.readFragment(FRAGMENT, TelreMexResponseReader)!!)
                fun Mapper(): ResponseFieldMapper<Fragments> = TelreMexFragmentsMapper()
            }
        }

        companion object {
            operator fun invoke(reader: ResponseReader) = TelreMex(reader.readString(TYPENAME)!!, Fragments(reader))
            fun Mapper(): ResponseFieldMapper<TelreMex> = TelreMexMapper()
        }
    }

    /**
     * RESPONSE_FIELDS[0] is __typename and [1] is isEnableShopAttribute in both invoke and
     * marshaller, so reordering the array changes both at once.
     */
    data class CategoryFilter(val __typename: String = "CategoryFilter", val isEnableShopAttribute: Boolean?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isEnableShopAttribute)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                TYPENAME, ResponseField.forBoolean("isEnableShopAttribute", "isEnableShopAttribute", null, true, null))

            /**
             * __typename must be present, since the !! throws otherwise. isEnableShopAttribute is
             * declared optional and stays null when absent.
             */
            operator fun invoke(reader: ResponseReader) = CategoryFilter(reader.readString(RESPONSE_FIELDS[0])!!, reader.readBoolean(RESPONSE_FIELDS[1]))
            fun Mapper(): ResponseFieldMapper<CategoryFilter> = CategoryFilterMapper()
        }
    }

    data class CategoryMetaData(val __typename: String = "CategoryMetaData", val categoryFilter: CategoryFilter?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], categoryFilter?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                TYPENAME, ResponseField.forObject("categoryFilter", "categoryFilter", null, true, null))

            /**
             * categoryFilter is declared optional, so a null object in the response leaves the
             * field null.
             */
            operator fun invoke(reader: ResponseReader) = CategoryMetaData(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject(RESPONSE_FIELDS[1], CategoryFilterReader))
            fun Mapper(): ResponseFieldMapper<CategoryMetaData> = CategoryMetaDataMapper()
        }
    }

    /**
     * The two visibility flags are declared non-optional and read with !!, so a response lacking
     * either fails the read. imgRatio is optional and may be null.
     */
    data class ProductCardAttribute(
        val __typename: String = "ProductCardAttribute",
        val isFavButtonVisible: Boolean,
        val isShoppingCartButtonVisible: Boolean,
        val imgRatio: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isFavButtonVisible)
            writer.writeBoolean(RESPONSE_FIELDS[2], isShoppingCartButtonVisible)
            writer.writeString(RESPONSE_FIELDS[3], imgRatio)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                TYPENAME,
                ResponseField.forBoolean("isFavButtonVisible", "isFavButtonVisible", null, false, null),
                ResponseField.forBoolean("isShoppingCartButtonVisible", "isShoppingCartButtonVisible", null, false, null),
                ResponseField.forString("imgRatio", "imgRatio", null, true, null))

            operator fun invoke(reader: ResponseReader) = ProductCardAttribute(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readBoolean(RESPONSE_FIELDS[1])!!,
                reader.readBoolean(RESPONSE_FIELDS[2])!!, reader.readString(RESPONSE_FIELDS[3]))
            fun Mapper(): ResponseFieldMapper<ProductCardAttribute> = ProductCardAttributeMapper()
        }
    }

    /**
     * Each of the three objects is optional; when writing, a null one passes a null marshaller to
     * writeObject.
     */
    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val telreMex: TelreMex?,
        val categoryMetaData: CategoryMetaData?,
        val productCardAttribute: ProductCardAttribute?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], telreMex?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], categoryMetaData?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], productCardAttribute?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                TYPENAME,
                ResponseField.forObject("telreMex", "telreMex", null, true, null),
                ResponseField.forObject("categoryMetaData", "categoryMetaData", null, true, null),
                ResponseField.forObject("productCardAttribute", "productCardAttribute", null, true, null))

            /**
             * A null telreMex, categoryMetaData or productCardAttribute object gives a null field;
             * only __typename is required at this level.
             */
            operator fun invoke(reader: ResponseReader) = ShopCategory(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject(RESPONSE_FIELDS[1], TelreMexReader),
                reader.readObject(RESPONSE_FIELDS[2], CategoryMetaDataReader),
                reader.readObject(RESPONSE_FIELDS[3], ProductCardAttributeReader))
            fun Mapper(): ResponseFieldMapper<ShopCategory> = ShopCategoryMapper()
        }
    }

    /**
     * The root selects no __typename, unlike every nested type, so its RESPONSE_FIELDS hold just
     * the two root fields. layoutTemplate may be null as a whole and may also hold null entries.
     */
    data class Data(val layoutTemplate: List<LayoutTemplate?>?, val shopCategory: ShopCategory?) : Operation.Data {
        /**
         * Fields are written in the same order, and with the same ResponseField entries, that
         * invoke reads them with.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], layoutTemplate, LayoutTemplateListWriter)
            writer.writeObject(RESPONSE_FIELDS[1], shopCategory?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("layoutTemplate", "layoutTemplate", null, true, null),
                ResponseField.forObject("shopCategory", "shopCategory", null, true, null))

            operator fun invoke(reader: ResponseReader) = Data(
                reader.readList(RESPONSE_FIELDS[0], DataLayoutTemplateFieldReader),
                reader.readObject(RESPONSE_FIELDS[1], ShopCategoryReader))
            fun Mapper(): ResponseFieldMapper<Data> = DataResponseFieldMapper()
        }
    }

    companion object {
        /** The __typename every type selects, and the field a fragment spread is read from. */
        internal val TYPENAME: ResponseField = ResponseField.forString("__typename", "__typename", null, false, null)
        /**
         * FRAGMENT shares the __typename response name with TYPENAME because a fragment's fields
         * sit on the same object as the type's own fields, not under a key of their own. It has no
         * type conditions. Both are internal so that Android_getSalePagePagingQuery can import
         * them.
         */
        internal val FRAGMENT: ResponseField = ResponseField.forFragment("__typename", "__typename", null)

        /**
         * OPERATION_NAME, OPERATION_ID and the operation name inside QUERY_DOCUMENT all carry
         * "Android_getSalePageInit", so renaming the operation means changing all three.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_getSalePageInit"
        }

        const val OPERATION_ID: String = "Android_getSalePageInit"

        /**
         * The two fragment definitions are appended after the operation because its spreads
         * ...LayoutTemplateData and ...TelreMexResponse need them in the same document. $shopId
         * feeds both root fields, while $category feeds only layoutTemplate. The telreMex
         * arguments brandIds, itemTags and shippingIds take the ...WithFilting variables, and the
         * Float prices match the writeDouble calls.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query Android_getSalePageInit(\$shopId: Int!, \$shopCategoryId: Int!, \$sort: String, \$curatorable: Boolean, \$start: Int!, \$numItems: Int!, \$category: String, \$locationId: Int, \$brandIdsWithFilting: [String], \$itemTagsWithFilting: [ItemTagFilter], \$isContract: Boolean, \$upperPrice: Float, \$lowerPrice: Float, \$shippingIdsWithFilting: [String]) {\n" +
                "  layoutTemplate(shopId: \$shopId, category: \$category) { __typename ...LayoutTemplateData }\n" +
                "  shopCategory(shopId: \$shopId, categoryId: \$shopCategoryId) {\n" +
                "    __typename\n" +
                "    telreMex(sort: \$sort, curatorable: \$curatorable, start: \$start, numItems: \$numItems, locationId: \$locationId, brandIds: \$brandIdsWithFilting, itemTags: \$itemTagsWithFilting, isContract: \$isContract, upperPrice: \$upperPrice, lowerPrice: \$lowerPrice, shippingIds: \$shippingIdsWithFilting) { __typename ...TelreMexResponse }\n" +
                "    categoryMetaData { __typename categoryFilter { __typename isEnableShopAttribute } }\n" +
                "    productCardAttribute { __typename isFavButtonVisible isShoppingCartButtonVisible imgRatio }\n" +
                "  }\n" +
                "}\n" + LayoutTemplateData.FRAGMENT_DEFINITION + "\n" + TelreMexResponse.FRAGMENT_DEFINITION
        )
    }
}
