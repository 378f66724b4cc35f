/*
 * Builds the side bar query for one shop and turns its response into a tree of data classes and
 * back. Each nested class has a marshaller that writes its fields by index into its
 * RESPONSE_FIELDS array, and an invoke operator that reads the same indexes. That array, the
 * writer and the reader must therefore change together. Data's invoke reads the six top-level
 * fields, each of which takes the shopId variable. Categories and custom links are read two levels
 * deep, and their own fields come from shared fragments.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.BffQuery
import com.torlanix.graphql.api.fragment.SidebarCategoryList
import com.torlanix.graphql.api.fragment.SidebarCmsLink

/**
 * The shop's side bar: its category tree, the CMS menus (activities and custom links), the shop's
 * introduction, the listed coupons, the CyteRo promotions per shop and the running promotions.
 * Its parts are read and written by the Mapper, Reader and Marshaller files beside it.
 */
data class Android_getSidebarQuery(val shopId: Int) : BffQuery<Android_getSidebarQuery.Data>() {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // valueMap and the marshaller below must name and send the same variable, matching
        // $shopId: Int! in the document.
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

        // Writes shopId as an Int, the same value valueMap reports.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { it.writeInt("shopId", shopId) }
    }

    /**
     * Returns the one variables object built with this query.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    /**
     * Apollo uses this mapper to build Data from the response; it is the same one Data.Mapper
     * returns.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper

    /** A category of the tree with its child categories. */
    data class CategoryList(val __typename: String = "SidebarCategory", val childList: List<ChildList1?>?, val fragments: Fragments) {
        /**
         * Writes __typename, then the child list, then the SidebarCategoryList fragment's fields
         * into the same writer, so the fragment's fields land on this object rather than in a
         * nested one.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // CategoryListMarshaller writes each child; a null childList is passed on as null.
            writer.writeList(RESPONSE_FIELDS[1], childList, CategoryListMarshaller)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(val sidebarCategoryList: SidebarCategoryList) {
            /**
             * writeFragment hands the fragment's own marshaller to the current writer, so its
             * fields merge into the enclosing object.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { it.writeFragment(sidebarCategoryList.marshaller()) }

            companion object {
                /**
                 * The fragment field is keyed on __typename. The !! turns a null result from the
                 * fragment reader into a NullPointerException instead of a Fragments without a
                 * fragment.
                 */
                operator fun invoke(reader: ResponseReader) = Fragments(reader.readFragment(FRAGMENT, CategoryListFragmentsSidebarCategoryListReader)!!)
                fun Mapper(): ResponseFieldMapper<Fragments?> = CategoryListFragmentsMapper()
            }
        }

        companion object {
            /**
             * Index 0 is __typename and index 1 is childList. The fragment's fields are not listed
             * here because Fragments reads them itself.
             */
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, list("childList"))

            /**
             * __typename is a required field, so a response without it fails at !!. childList may
             * be null, and Fragments reads from the same reader as this category.
             */
            operator fun invoke(reader: ResponseReader) = CategoryList(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readList(RESPONSE_FIELDS[1], CategoryListChildListReader), Fragments(reader))
            fun Mapper(): ResponseFieldMapper<CategoryList?> = CategoryListMapper()
        }
    }

    /** A child category. */
    data class ChildList1(val __typename: String = "SidebarCategory", val fragments: Fragments) {
        /**
         * Uses TYPENAME directly instead of a RESPONSE_FIELDS array, because __typename is its
         * only field of its own.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(TYPENAME, __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(val sidebarCategoryList: SidebarCategoryList) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { it.writeFragment(sidebarCategoryList.marshaller()) }

            companion object {
                operator fun invoke(reader: ResponseReader) = Fragments(reader.readFragment(FRAGMENT, ChildList1FragmentsSidebarCategoryListReader)!!)
                fun Mapper(): ResponseFieldMapper<Fragments?> = ChildList1FragmentsMapper()
            }
        }

        companion object {
            /**
             * ChildList1 has no childList, matching the document, which asks for only two levels
             * of categories; deeper children are never read.
             */
            operator fun invoke(reader: ResponseReader) = ChildList1(reader.readString(TYPENAME)!!, Fragments(reader))
            fun Mapper(): ResponseFieldMapper<ChildList1?> = ChildList1Mapper()
        }
    }

    data class ShopCategoryList(val __typename: String = "SidebarCategoryList", val categoryList: List<CategoryList?>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Each category is written as an object, and a null entry passes a null marshaller to
            // writeObject.
            writer.writeList(RESPONSE_FIELDS[1], categoryList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, list("categoryList"))

            /**
             * Every list item is read as an object through CategoryListFromReader; both the list
             * and its entries may be null.
             */
            operator fun invoke(reader: ResponseReader) = ShopCategoryList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList(RESPONSE_FIELDS[1]) { it.readObject(CategoryListFromReader) })
            fun Mapper(): ResponseFieldMapper<ShopCategoryList> = ShopCategoryListMapper
        }
    }

    data class ActivityList(val __typename: String = "SidebarActivity", val activityId: Int?, val name: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], activityId)
            writer.writeString(RESPONSE_FIELDS[2], name)
        }

        companion object {
            /**
             * activityId is built with ResponseField.forInt directly, which gives the same field
             * the int helper would: optional, with no arguments, and a response name equal to the
             * field name.
             */
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, ResponseField.forInt("activityId", "activityId", null, true, null), string("name"))

            operator fun invoke(reader: ResponseReader) = ActivityList(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readInt(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2]))
            fun Mapper(): ResponseFieldMapper<ActivityList?> = ActivityListMapper()
        }
    }

    data class ActivityMenu(val __typename: String = "SidebarActivityMenu", val title: String?, val activityList: List<ActivityList?>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            writer.writeList(RESPONSE_FIELDS[2], activityList, ActivityListMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, string("title"), list("activityList"))

            /**
             * A null from ActivityListFromListItemReader fails at !!, so every activity entry must
             * read as non-null even though the list type allows nulls.
             */
            operator fun invoke(reader: ResponseReader) = ActivityMenu(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]),
                reader.readList(RESPONSE_FIELDS[2]) { ActivityListFromListItemReader(it)!! })
            fun Mapper(): ResponseFieldMapper<ActivityMenu?> = ActivityMenuMapper()
        }
    }

    /** A custom link of a link list. */
    data class ChildList(val __typename: String = "SidebarCmsLink", val fragments: Fragments) {
        /**
         * Like ChildList1, a link under a link list carries only __typename and the SidebarCmsLink
         * fragment, so custom links are read two levels deep.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(TYPENAME, __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(val sidebarCmsLink: SidebarCmsLink) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { it.writeFragment(sidebarCmsLink.marshaller()) }

            companion object {
                operator fun invoke(reader: ResponseReader) = Fragments(reader.readFragment(FRAGMENT, ChildListFragmentsSidebarCmsLinkReader)!!)
                fun Mapper(): ResponseFieldMapper<Fragments?> = ChildListFragmentsMapper()
            }
        }

        companion object {
            operator fun invoke(reader: ResponseReader) = ChildList(reader.readString(TYPENAME)!!, Fragments(reader))
            fun Mapper(): ResponseFieldMapper<ChildList?> = ChildListMapper()
        }
    }

    /** A custom link with the links under it. */
    data class CustomLinkList(val __typename: String = "SidebarCmsLink", val childList: List<ChildList?>?, val fragments: Fragments) {
        /**
         * Writes the child links before the fragment's fields, in the same order invoke reads
         * them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], childList, CustomLinkListMarshaller)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(val sidebarCmsLink: SidebarCmsLink) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { it.writeFragment(sidebarCmsLink.marshaller()) }

            companion object {
                operator fun invoke(reader: ResponseReader) = Fragments(reader.readFragment(FRAGMENT, CustomLinkListFragmentsSidebarCmsLinkReader)!!)
                fun Mapper(): ResponseFieldMapper<Fragments?> = CustomLinkListFragmentsMapper()
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, list("childList"))

            operator fun invoke(reader: ResponseReader) = CustomLinkList(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readList(RESPONSE_FIELDS[1], CustomLinkListChildListReader), Fragments(reader))
            fun Mapper(): ResponseFieldMapper<CustomLinkList?> = CustomLinkListMapper()
        }
    }

    data class CustomLinkListMenu(val __typename: String = "SidebarCustomLinkListMenu", val title: String?, val customLinkList: List<CustomLinkList?>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            // CustomLinkListMenuMarshaller writes each custom link; invoke reads them back item by
            // item.
            writer.writeList(RESPONSE_FIELDS[2], customLinkList, CustomLinkListMenuMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, string("title"), list("customLinkList"))

            /**
             * Items go through CustomLinkListFromListItemReader and fail at !! if it returns null.
             */
            operator fun invoke(reader: ResponseReader) = CustomLinkListMenu(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]),
                reader.readList(RESPONSE_FIELDS[2]) { CustomLinkListFromListItemReader(it)!! })
            fun Mapper(): ResponseFieldMapper<CustomLinkListMenu> = CustomLinkListMenuMapper
        }
    }

    data class CmsSidebarInfo(val __typename: String = "CmsSidebarInfo", val activityMenu: ActivityMenu?, val customLinkListMenu: CustomLinkListMenu?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], activityMenu?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], customLinkListMenu?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, obj("activityMenu"), obj("customLinkListMenu"))

            /**
             * Each menu is read only when present. A null activityMenu or customLinkListMenu
             * leaves that property null, and the marshaller then writes null for it.
             */
            operator fun invoke(reader: ResponseReader) = CmsSidebarInfo(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject(RESPONSE_FIELDS[1], CmsSidebarInfoActivityMenuReader),
                reader.readObject(RESPONSE_FIELDS[2], CmsSidebarInfoCustomLinkListMenuReader))
            fun Mapper(): ResponseFieldMapper<CmsSidebarInfo?> = CmsSidebarInfoMapper()
        }
    }

    data class ShopIntroduction(val __typename: String = "ShopIntroduction", val shopName: String?, val introduction: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], shopName)
            writer.writeString(RESPONSE_FIELDS[2], introduction)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, string("shopName"), string("introduction"))

            /**
             * No Mapper is declared here; Data reads this object through
             * ShopIntroductionFromReader.
             */
            operator fun invoke(reader: ResponseReader) = ShopIntroduction(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2]))
        }
    }

    /** A listed coupon. */
    data class Feed(val __typename: String = "CouponFeed", val id: Long?, val groupId: Long?, val typeDef: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeLong(RESPONSE_FIELDS[1], id)
            writer.writeLong(RESPONSE_FIELDS[2], groupId)
            writer.writeString(RESPONSE_FIELDS[3], typeDef)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, long("id"), long("groupId"), string("typeDef"))

            /**
             * Reads __typename, id, groupId and typeDef in field order. Only __typename is
             * required, and id and groupId are read as Long.
             */
            operator fun invoke(reader: ResponseReader) = Feed(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readLong(RESPONSE_FIELDS[1]),
                reader.readLong(RESPONSE_FIELDS[2]), reader.readString(RESPONSE_FIELDS[3]))
            fun Mapper(): ResponseFieldMapper<Feed> = FeedMapper
        }
    }

    data class CouponList(val __typename: String = "CouponList", val feed: List<Feed?>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], feed, CouponListMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, list("feed"))

            /**
             * The feed list may be null; CouponListFeedReader builds each item.
             */
            operator fun invoke(reader: ResponseReader) = CouponList(reader.readString(RESPONSE_FIELDS[0])!!, reader.readList(RESPONSE_FIELDS[1], CouponListFeedReader))
            fun Mapper(): ResponseFieldMapper<CouponList?> = CouponListMapper()
        }
    }

    data class Coupon(val __typename: String = "SidebarCoupon", val couponList: CouponList?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], couponList?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, obj("couponList"))

            /**
             * couponList is a single object read through CouponListFromReader. A missing one gives
             * a Coupon whose couponList is null, not an empty list.
             */
            operator fun invoke(reader: ResponseReader) = Coupon(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject(RESPONSE_FIELDS[1], CouponListFromReader))
            fun Mapper(): ResponseFieldMapper<Coupon?> = CouponMapper()
        }
    }

    /** The CyteRo promotions of one shop. */
    data class ShopCyteRoList(val __typename: String = "ShopCyteRoList", val shopId: Int?, val cyteRoCount: Int?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], shopId)
            writer.writeInt(RESPONSE_FIELDS[2], cyteRoCount)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, int("shopId"), int("cyteRoCount"))

            /**
             * Like ShopIntroduction, this class has no Mapper; CyteRoList reads each entry through
             * ShopCyteRoListFromListItemReader.
             */
            operator fun invoke(reader: ResponseReader) = ShopCyteRoList(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readInt(RESPONSE_FIELDS[1]), reader.readInt(RESPONSE_FIELDS[2]))
        }
    }

    data class CyteRoList(val __typename: String = "CyteRoList", val shopCyteRoList: List<ShopCyteRoList?>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], shopCyteRoList, ShopCyteRoListMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, list("shopCyteRoList"))

            /**
             * An entry fails at !! when the item reader returns null.
             */
            operator fun invoke(reader: ResponseReader) = CyteRoList(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readList(RESPONSE_FIELDS[1]) { ShopCyteRoListFromListItemReader(it)!! })
            fun Mapper(): ResponseFieldMapper<CyteRoList> = CyteRoListMapper
        }
    }

    /** A running promotion and the ids it targets. */
    data class PromotionList(val __typename: String = "Promotion", val promotionId: Long?, val title: String?, val promotionTargetList: List<Int?>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeLong(RESPONSE_FIELDS[1], promotionId)
            writer.writeString(RESPONSE_FIELDS[2], title)
            // promotionTargetList holds plain Int values rather than objects, written by
            // PromotionTargetListMarshaller and read by PromotionTargetListReader.
            writer.writeList(RESPONSE_FIELDS[3], promotionTargetList, PromotionTargetListMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, long("promotionId"), string("title"), list("promotionTargetList"))

            /**
             * Only __typename is required; promotionId, title and the target list may each be
             * null.
             */
            operator fun invoke(reader: ResponseReader) = PromotionList(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readLong(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2]),
                reader.readList(RESPONSE_FIELDS[3], PromotionTargetListReader))
            fun Mapper(): ResponseFieldMapper<PromotionList> = PromotionListMapper
        }
    }

    /**
     * Holds the six top-level results. Each is nullable, so a missing part leaves only that
     * property null.
     */
    data class Data(
        val shopCategoryList: ShopCategoryList?,
        val cmsSidebarInfo: CmsSidebarInfo?,
        val shopIntroduction: ShopIntroduction?,
        val coupon: Coupon?,
        val cyteRoList: CyteRoList?,
        val promotionList: List<PromotionList?>?
    ) : Operation.Data {
        /**
         * Writes in RESPONSE_FIELDS order; promotionList is written as a list of objects, with
         * null entries written as null.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], shopCategoryList?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[1], cmsSidebarInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], shopIntroduction?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], coupon?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], cyteRoList?.marshaller())
            // Each promotion is written through its own marshaller, or as null when the entry is
            // null.
            writer.writeList(RESPONSE_FIELDS[5], promotionList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * An argument map that tells Apollo to take shopId from the operation's variables;
             * every top-level field uses it, matching shopId: $shopId in the document.
             */
            private val SHOP_ID = mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"))
            /**
             * Only these top-level fields carry arguments; the nested fields come from the
             * companion helpers and take none.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("shopCategoryList", "shopCategoryList", SHOP_ID, true, null),
                ResponseField.forObject("cmsSidebarInfo", "cmsSidebarInfo", SHOP_ID, true, null),
                ResponseField.forObject("shopIntroduction", "shopIntroduction", SHOP_ID, true, null),
                ResponseField.forObject("coupon", "coupon", SHOP_ID, true, null),
                ResponseField.forObject("cyteRoList", "cyteRoList", SHOP_ID, true, null),
                ResponseField.forList("promotionList", "promotionList", SHOP_ID, true, null))

            /**
             * Reads the six fields in field order. cyteRoList and promotionList are built inline
             * through their classes' invoke operators, while the others go through separate
             * readers.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                reader.readObject(RESPONSE_FIELDS[0], ShopCategoryListFromReader),
                reader.readObject(RESPONSE_FIELDS[1], CmsSidebarInfoFromReader),
                reader.readObject(RESPONSE_FIELDS[2], ShopIntroductionFromReader),
                reader.readObject(RESPONSE_FIELDS[3], CouponFromReader),
                reader.readObject(RESPONSE_FIELDS[4]) { CyteRoList(it) },
                reader.readList(RESPONSE_FIELDS[5]) { item -> item.readObject { PromotionList(it) } })
            /**
             * Returns the same DataMapper that responseFieldMapper gives Apollo.
             */
            fun Mapper(): ResponseFieldMapper<Data> = DataMapper
        }
    }

    /**
     * Shared field builders for every nested class. TYPENAME is the one required field. The
     * string, int, long, obj and list helpers make optional fields with no arguments or
     * conditions, whose response name equals the field name.
     */
    companion object {
        private val TYPENAME = ResponseField.forString("__typename", "__typename", null, false, null)
        /**
         * A fragment field on __typename, which every Fragments class uses to read the spread
         * fragments from the current object.
         */
        private val FRAGMENT = ResponseField.forFragment("__typename", "__typename", null)
        private fun string(name: String) = ResponseField.forString(name, name, null, true, null)
        private fun int(name: String) = ResponseField.forInt(name, name, null, true, null)
        private fun long(name: String) = ResponseField.forLong(name, name, null, true, null)
        private fun obj(name: String) = ResponseField.forObject(name, name, null, true, null)
        private fun list(name: String) = ResponseField.forList(name, name, null, true, null)

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_getSidebar"
        }

        /**
         * OPERATION_NAME and OPERATION_ID both give the operation name used in the document.
         */
        const val OPERATION_ID: String = "Android_getSidebar"

        /**
         * Minified once when the companion is initialised. The two fragment definitions are
         * appended because the query spreads ...SidebarCategoryList and ...SidebarCmsLink, and a
         * GraphQL document must define every fragment it spreads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query Android_getSidebar(\$shopId: Int!) {\n" +
                "  shopCategoryList(shopId: \$shopId) { __typename categoryList { __typename ...SidebarCategoryList childList { __typename ...SidebarCategoryList } } }\n" +
                "  cmsSidebarInfo(shopId: \$shopId) { __typename activityMenu { __typename title activityList { __typename activityId name } } customLinkListMenu { __typename title customLinkList { __typename ...SidebarCmsLink childList { __typename ...SidebarCmsLink } } } }\n" +
                "  shopIntroduction(shopId: \$shopId) { __typename shopName introduction }\n" +
                "  coupon(shopId: \$shopId) { __typename couponList { __typename feed { __typename id groupId typeDef } } }\n" +
                "  cyteRoList(shopId: \$shopId) { __typename shopCyteRoList { __typename shopId cyteRoCount } }\n" +
                "  promotionList(shopId: \$shopId) { __typename promotionId title promotionTargetList }\n" +
                "}\n" + SidebarCategoryList.FRAGMENT_DEFINITION + "\n" + SidebarCmsLink.FRAGMENT_DEFINITION
        )
    }
}
