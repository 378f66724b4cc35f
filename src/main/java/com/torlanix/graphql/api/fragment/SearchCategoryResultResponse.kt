/*
 * Reads and writes the data of a GraphQL fragment that returns a list of search categories, each
 * with its own list of child categories, plus a total count. Reading goes from the top down: the
 * outer invoke reads each category through Category.invoke, which reads each child through
 * ChildCategory.invoke. Each marshaller() writes back the same way, writing its own fields and
 * handing each list item to that item's marshaller. In each class, invoke and marshaller pick
 * fields by their index in RESPONSE_FIELDS, so the array order, the reads and the writes must stay
 * in step.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * totalSize is read as a field of its own, and nothing here ties it to categories.size, so the two
 * values can differ.
 */
data class SearchCategoryResultResponse(
    val __typename: String = "SearchCategoryResultResponse",
    val categories: List<Category>,
    val totalSize: Int
) {
    /**
     * This is one top-level category. Its children are ChildCategory values, which have the same
     * fields without childCategories, so the tree is at most two levels deep.
     */
    data class Category(
        val __typename: String = "SearchCategory",
        val id: Int,
        val name: String,
        val sort: Int?,
        val count: Int,
        val childCategories: List<ChildCategory>
    ) {
        /**
         * Fields are written in RESPONSE_FIELDS order. sort is passed to writeInt even when it is
         * null, which matches its field being declared nullable.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(Category.RESPONSE_FIELDS[0], this@Category.__typename)
                    writer.writeInt(Category.RESPONSE_FIELDS[1], this@Category.id)
                    writer.writeString(Category.RESPONSE_FIELDS[2], this@Category.name)
                    writer.writeInt(Category.RESPONSE_FIELDS[3], this@Category.sort)
                    writer.writeInt(Category.RESPONSE_FIELDS[4], this@Category.count)
                    // Each child is written as a nested object through ChildCategory.marshaller,
                    // so its fields come out in that class's RESPONSE_FIELDS order.
                    writer.writeList(Category.RESPONSE_FIELDS[5], this@Category.childCategories) { list, listItemWriter ->
                        list?.forEach { listItemWriter.writeObject(it.marshaller()) }
                    }
                }
            }
        }

        companion object {
            /**
             * The fourth argument of each ResponseField is its nullability. Only sort is true, and
             * it is the only field that invoke reads without !!.
             */
            @JvmField
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forInt("id", "id", emptyMap(), false, emptyList()),
                ResponseField.forString("name", "name", emptyMap(), false, emptyList()),
                ResponseField.forInt("sort", "sort", emptyMap(), true, emptyList()),
                ResponseField.forInt("count", "count", emptyMap(), false, emptyList()),
                ResponseField.forList("childCategories", "childCategories", emptyMap(), false, emptyList())
            )

            /**
             * Each field is read by its index. Every field except sort is forced with !!, so a
             * value that is missing or null throws a NullPointerException instead of producing a
             * partial Category.
             */
            fun invoke(reader: ResponseReader): Category {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readInt(RESPONSE_FIELDS[1])!!
                val name = reader.readString(RESPONSE_FIELDS[2])!!
                val sort = reader.readInt(RESPONSE_FIELDS[3])
                val count = reader.readInt(RESPONSE_FIELDS[4])!!
                // The !! after readList throws if the whole list is null, and map { it!! } throws
                // if any element is null. An empty list passes through as an empty
                // childCategories.
                val childCategories = reader.readList(RESPONSE_FIELDS[5]) { listReader ->
                    listReader.readObject { listItemReader ->
                        ChildCategory.invoke(listItemReader)
                    }
                }!!.map { it!! }

                return Category(
                    __typename,
                    id,
                    name,
                    sort,
                    count,
                    childCategories
                )
            }

            /**
             * Wraps invoke() in the ResponseFieldMapper interface so a caller can parse a Category; it adds no logic
             * of its own.
             */
            fun Mapper(): ResponseFieldMapper<Category> {
                return object : ResponseFieldMapper<Category> {
                    override fun map(responseReader: ResponseReader): Category {
                        return Category.invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * This is the leaf level of the tree; it holds no further list.
     */
    data class ChildCategory(
        val __typename: String = "SearchCategory",
        val id: Int,
        val name: String,
        val sort: Int?,
        val count: Int
    ) {
        /**
         * Fields are written in the same index order that ChildCategory.invoke uses to read them.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(ChildCategory.RESPONSE_FIELDS[0], this@ChildCategory.__typename)
                    writer.writeInt(ChildCategory.RESPONSE_FIELDS[1], this@ChildCategory.id)
                    writer.writeString(ChildCategory.RESPONSE_FIELDS[2], this@ChildCategory.name)
                    writer.writeInt(ChildCategory.RESPONSE_FIELDS[3], this@ChildCategory.sort)
                    writer.writeInt(ChildCategory.RESPONSE_FIELDS[4], this@ChildCategory.count)
                }
            }
        }

        companion object {
            @JvmField
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forInt("id", "id", emptyMap(), false, emptyList()),
                ResponseField.forString("name", "name", emptyMap(), false, emptyList()),
                ResponseField.forInt("sort", "sort", emptyMap(), true, emptyList()),
                ResponseField.forInt("count", "count", emptyMap(), false, emptyList())
            )

            /**
             * This follows the same null rules as Category.invoke: sort may be null, and every
             * other field throws when it is null.
             */
            fun invoke(reader: ResponseReader): ChildCategory {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readInt(RESPONSE_FIELDS[1])!!
                val name = reader.readString(RESPONSE_FIELDS[2])!!
                val sort = reader.readInt(RESPONSE_FIELDS[3])
                val count = reader.readInt(RESPONSE_FIELDS[4])!!

                return ChildCategory(
                    __typename = __typename,
                    id = id,
                    name = name,
                    sort = sort,
                    count = count
                )
            }

            /**
             * This wraps ChildCategory.invoke in the ResponseFieldMapper interface, in the same
             * way as Category.Mapper.
             */
            fun Mapper(): ResponseFieldMapper<ChildCategory> {
                return object : ResponseFieldMapper<ChildCategory> {
                    override fun map(responseReader: ResponseReader): ChildCategory {
                        return ChildCategory.invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * The typename is written first, then each category through its own marshaller, which writes
     * that category's children in turn, and totalSize last.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@SearchCategoryResultResponse.__typename)
                writer.writeList(RESPONSE_FIELDS[1], this@SearchCategoryResultResponse.categories) { list, listItemWriter ->
                    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
                writer.writeInt(RESPONSE_FIELDS[2], this@SearchCategoryResultResponse.totalSize)
            }
        }
    }

    companion object {
        /**
         * This is the GraphQL text of the fragment. Its selection sets list the same fields, in
         * the same order, as the three RESPONSE_FIELDS arrays. Adding a field here also needs a
         * matching entry, read and write at that level.
         */
        val FRAGMENT_DEFINITION: String =
            "fragment SearchCategoryResultResponse on SearchCategoryResultResponse {\n" +
                "  __typename\n" +
                "  categories {\n" +
                "    __typename\n" +
                "    id\n" +
                "    name\n" +
                "    sort\n" +
                "    count\n" +
                "    childCategories {\n" +
                "      __typename\n" +
                "      id\n" +
                "      name\n" +
                "      sort\n" +
                "      count\n" +
                "    }\n" +
                "  }\n" +
                "  totalSize\n" +
                "}"

        /**
         * Index 1 is the categories list and index 2 is totalSize. invoke and marshaller depend on
         * these positions.
         */
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
            ResponseField.forList("categories", "categories", emptyMap(), false, emptyList()),
            ResponseField.forInt("totalSize", "totalSize", emptyMap(), false, emptyList())
        )

        /**
         * For example, a response with two categories, where the first has three children, gives
         * categories.size of 2 and categories[0].childCategories.size of 3. A null element at
         * either level makes the whole call throw.
         */
        fun invoke(reader: ResponseReader): SearchCategoryResultResponse {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val categories = reader.readList(RESPONSE_FIELDS[1]) { it ->
                it.readObject { listItemReader ->
                    Category.invoke(listItemReader)
                }
            }!!.map { it!! }
            // totalSize is required. A null value throws even when the categories list was read
            // without error.
            val totalSize = reader.readInt(RESPONSE_FIELDS[2])!!

            return SearchCategoryResultResponse(
                __typename,
                categories,
                totalSize
            )
        }

        /**
         * This wraps invoke in the ResponseFieldMapper interface for callers that parse the whole
         * fragment.
         */
        fun Mapper(): ResponseFieldMapper<SearchCategoryResultResponse> {
            return object : ResponseFieldMapper<SearchCategoryResultResponse> {
                override fun map(responseReader: ResponseReader): SearchCategoryResultResponse {
                    return SearchCategoryResultResponse.invoke(responseReader)
                }
            }
        }
    }
}
