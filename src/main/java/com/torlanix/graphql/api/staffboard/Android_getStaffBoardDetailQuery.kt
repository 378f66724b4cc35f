/*
 * Builds the staff-board detail query for one shop and one work, and turns its response into data
 * classes and back. The response has two independent top-level parts. boardModule takes only
 * shopId and lists the boards, each with paging and works; work takes shopId and workId and holds
 * one work with its text, large picture and products. Each class writes its fields by index into
 * its RESPONSE_FIELDS array and reads the same indexes back in its invoke operator; every Mapper
 * is typed for Any.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.BffQuery

/**
 * A staff-board work (its text, picture and products) with the shop's boards and their works
 * beside it. Its parts are read and written by the Mapper, Reader and Writer files beside it.
 */
data class Android_getStaffBoardDetailQuery(val shopId: Int, val workId: Long) : BffQuery<Android_getStaffBoardDetailQuery.Data>() {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // linkedMapOf keeps shopId before workId; the two values must match the $shopId: Int! and
        // $workId: Long! declarations in the document.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId, "workId" to workId)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            // workId is written as a Long, the same type it has in the constructor and in the
            // document.
            writer.writeLong("workId", workId)
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    /** DataMapper is declared for Any and gives Data. */
    @Suppress("UNCHECKED_CAST")
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper() as ResponseFieldMapper<Data>

    /**
     * Holds the sale page details of one product; price is a Double, and like every field except
     * __typename it may be null.
     */
    data class Info(val __typename: String = "SalePageInfo", val title: String?, val price: Double?, val picUrl: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            writer.writeDouble(RESPONSE_FIELDS[2], price)
            writer.writeString(RESPONSE_FIELDS[3], picUrl)
        }

        companion object {
            /**
             * price uses ResponseField.forDouble directly, giving the same optional, argument-free
             * field that the helpers give.
             */
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, string("title"), ResponseField.forDouble("price", "price", null, true, null), string("picUrl"))

            operator fun invoke(reader: ResponseReader) = Info(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]),
                reader.readDouble(RESPONSE_FIELDS[2]), reader.readString(RESPONSE_FIELDS[3]))
            /**
             * Typed for Any, like every Mapper in this class, so a caller that needs an Info must
             * cast the result.
             */
            fun Mapper(): ResponseFieldMapper<Any> = InfoMapper()
        }
    }

    data class Product(val __typename: String = "StaffBoardProduct", val salePageId: Long?, val info: Info?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeLong(RESPONSE_FIELDS[1], salePageId)
            // A null info passes a null marshaller, so a null object is written.
            writer.writeObject(RESPONSE_FIELDS[2], info?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, long("salePageId"), obj("info"))

            /**
             * info is read only when present, through ProductInfoReader; a null info leaves the
             * product with only its salePageId.
             */
            operator fun invoke(reader: ResponseReader) = Product(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readLong(RESPONSE_FIELDS[1]),
                reader.readObject(RESPONSE_FIELDS[2], Product.ProductInfoReader()))
            fun Mapper(): ResponseFieldMapper<Any> = ProductMapper()
        }
    }

    /** The work's main picture. */
    data class ResizedMainImages(val __typename: String = "ResizedImages", val large: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], large)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, string("large"))

            /**
             * The work page asks only for the large size, while board works ask for small through
             * ResizedMainImages1.
             */
            operator fun invoke(reader: ResponseReader) = ResizedMainImages(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]))
            fun Mapper(): ResponseFieldMapper<Any> = ResizedMainImagesMapper()
        }
    }

    /**
     * The work shown in full. It is the same server type as Work1 but also carries content, the
     * large picture and products.
     */
    data class Work(
        val __typename: String = "StaffBoardWork",
        val workId: Long?,
        val title: String?,
        val content: String?,
        val resizedMainImages: ResizedMainImages?,
        val products: List<Product?>?
    ) {
        /**
         * Writes in RESPONSE_FIELDS order: typename, workId, title, content, picture, then the
         * product list.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeLong(RESPONSE_FIELDS[1], workId)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeString(RESPONSE_FIELDS[3], content)
            writer.writeObject(RESPONSE_FIELDS[4], resizedMainImages?.marshaller())
            // WorkProductsWriter writes each product and WorkProductsItemReader in invoke reads
            // them, so the two must change together.
            writer.writeList(RESPONSE_FIELDS[5], products, WorkProductsWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, long("workId"), string("title"), string("content"), obj("resizedMainImages"), list("products"))

            /**
             * Only __typename is required; every other field, the picture object and the product
             * list may be null.
             */
            operator fun invoke(reader: ResponseReader) = Work(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readLong(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]), reader.readString(RESPONSE_FIELDS[3]),
                reader.readObject(RESPONSE_FIELDS[4], Work.WorkResizedMainImagesReader),
                reader.readList(RESPONSE_FIELDS[5], WorkProductsItemReader))
            fun Mapper(): ResponseFieldMapper<Any> = WorkMapper()
        }
    }

    /** A board work's thumbnail. */
    data class ResizedMainImages1(val __typename: String = "ResizedImages", val small: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], small)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, string("small"))

            /**
             * Reads the thumbnail URL under small, the size that the board listing asks for.
             */
            operator fun invoke(reader: ResponseReader) = ResizedMainImages1(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]))
            fun Mapper(): ResponseFieldMapper<Any> = ResizedMainImages1Mapper()
        }
    }

    /** A work as a board lists it. */
    data class Work1(val __typename: String = "StaffBoardWork", val workId: Long?, val title: String?, val resizedMainImages: ResizedMainImages1?) {
        /**
         * Work1 lists only the id, title and thumbnail, so no content or products are read for
         * board works.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeLong(RESPONSE_FIELDS[1], workId)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeObject(RESPONSE_FIELDS[3], resizedMainImages?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, long("workId"), string("title"), obj("resizedMainImages"))

            operator fun invoke(reader: ResponseReader) = Work1(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readLong(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2]),
                reader.readObject(RESPONSE_FIELDS[3], Work1.Work1ResizedMainImagesReader))
            fun Mapper(): ResponseFieldMapper<Any> = Work1Mapper()
        }
    }

    /** The index of the board's next page of works, null on the last, and the works in all. */
    data class Paging(val __typename: String = "Paging", val next: Int?, val totalCount: Int?) {
        /**
         * Writes next before totalCount, the same order that invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], next)
            writer.writeInt(RESPONSE_FIELDS[2], totalCount)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, int("next"), int("totalCount"))

            /**
             * Both numbers are optional Ints, so a missing next is read as null, the same as an
             * explicit null.
             */
            operator fun invoke(reader: ResponseReader) = Paging(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readInt(RESPONSE_FIELDS[1]), reader.readInt(RESPONSE_FIELDS[2]))
            fun Mapper(): ResponseFieldMapper<Any> = PagingMapper()
        }
    }

    /**
     * Holds one board's page of works together with its paging data.
     */
    data class WorkContent(val __typename: String = "WorkContent", val paging: Paging?, val works: List<Work1?>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], paging?.marshaller())
            // Each work is written as an object, and a null entry is written as a null object.
            writer.writeList(RESPONSE_FIELDS[2], works) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, obj("paging"), list("works"))

            /**
             * paging goes through WorkContentPagingReader, and each work through Work1's invoke,
             * called inline on the item's object.
             */
            operator fun invoke(reader: ResponseReader) = WorkContent(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject(RESPONSE_FIELDS[1], WorkContent.WorkContentPagingReader()),
                reader.readList(RESPONSE_FIELDS[2]) { item -> item.readObject { Work1(it) } })
            fun Mapper(): ResponseFieldMapper<Any> = WorkContentMapper()
        }
    }

    /**
     * Holds one staff board with its id, its name and the page of works under it.
     */
    data class Board(val __typename: String = "Board", val boardId: Int?, val name: String?, val workContent: WorkContent?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], boardId)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeObject(RESPONSE_FIELDS[3], workContent?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, int("boardId"), string("name"), obj("workContent"))

            /**
             * workContent is read through BoardWorkContentReader, reached through WorkContent.
             */
            operator fun invoke(reader: ResponseReader) = Board(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readInt(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2]),
                reader.readObject(RESPONSE_FIELDS[3], WorkContent.BoardWorkContentReader()))
            fun Mapper(): ResponseFieldMapper<Any> = BoardMapper()
        }
    }

    data class BoardContent(val __typename: String = "BoardContent", val boards: List<Board?>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // BoardContentBoardsWriter writes each board; invoke reads them through
            // BoardContentBoardsItemReader.
            writer.writeList(RESPONSE_FIELDS[1], boards, BoardContentBoardsWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, list("boards"))

            operator fun invoke(reader: ResponseReader) = BoardContent(reader.readString(RESPONSE_FIELDS[0])!!, reader.readList(RESPONSE_FIELDS[1], BoardContentBoardsItemReader))
            fun Mapper(): ResponseFieldMapper<Any> = BoardContentMapper()
        }
    }

    data class BoardModule(val __typename: String = "BoardModule", val boardContent: BoardContent?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], boardContent?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(TYPENAME, obj("boardContent"))

            /**
             * The module wraps a single boardContent object; a missing one leaves boardContent
             * null.
             */
            operator fun invoke(reader: ResponseReader) = BoardModule(
                reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject(RESPONSE_FIELDS[1], BoardModule.BoardModuleBoardContentReader()))
            fun Mapper(): ResponseFieldMapper<Any> = BoardModuleMapper()
        }
    }

    /**
     * The two parts are independent, so either may be null without affecting the other.
     */
    data class Data(val boardModule: BoardModule?, val work: Work?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], boardModule?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[1], work?.marshaller())
        }

        companion object {
            /**
             * Only these two top-level fields carry arguments. boardModule takes shopId and work
             * takes shopId and workId, each taken from the operation's variables through the
             * variable helper.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("boardModule", "boardModule", mapOf("shopId" to variable("shopId")), true, null),
                ResponseField.forObject("work", "work", mapOf("shopId" to variable("shopId"), "workId" to variable("workId")), true, null))

            /**
             * Reads boardModule first and then work, through DataBoardModuleReader and
             * DataWorkReader.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                reader.readObject(RESPONSE_FIELDS[0], Data.DataBoardModuleReader()),
                reader.readObject(RESPONSE_FIELDS[1], Data.DataWorkReader()))
            /**
             * Returns a new DataMapper on each call; responseFieldMapper casts such a mapper to
             * ResponseFieldMapper<Data>.
             */
            fun Mapper(): ResponseFieldMapper<Any> = DataMapper()
        }
    }

    companion object {
        /**
         * TYPENAME is the one required field. The helpers below make optional fields with no
         * arguments, whose response name equals the field name.
         */
        private val TYPENAME = ResponseField.forString("__typename", "__typename", null, false, null)
        private fun string(name: String) = ResponseField.forString(name, name, null, true, null)
        private fun int(name: String) = ResponseField.forInt(name, name, null, true, null)
        private fun long(name: String) = ResponseField.forLong(name, name, null, true, null)
        private fun obj(name: String) = ResponseField.forObject(name, name, null, true, null)
        private fun list(name: String) = ResponseField.forList(name, name, null, true, null)
        /**
         * Builds an argument value that Apollo resolves from the named operation variable instead
         * of a literal.
         */
        private fun variable(name: String) = mapOf("kind" to "Variable", "variableName" to name)

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_getStaffBoardDetail"
        }

        /**
         * Holds the same text that OPERATION_NAME returns.
         */
        const val OPERATION_ID: String = "Android_getStaffBoardDetail"

        /**
         * Minified once when the companion is initialised. The query spreads no fragments, so no
         * definitions are appended after it.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query Android_getStaffBoardDetail(\$shopId: Int!, \$workId: Long!) {\n" +
                "  boardModule(shopId: \$shopId) { __typename boardContent { __typename boards { __typename boardId name workContent { __typename paging { __typename next totalCount } works { __typename workId title resizedMainImages { __typename small } } } } } }\n" +
                "  work(shopId: \$shopId, workId: \$workId) { __typename workId title content resizedMainImages { __typename large } products { __typename salePageId info { __typename title price picUrl } } }\n" +
                "}"
        )
    }
}
