/*
 * Builds the Android_getStaffBoardList request from a shop id and three optional filters. It turns
 * the response into a nested tree: board module, board content, boards, work content and works,
 * keeping only each work's id. The query document, the variable map and the nested reader in Data
 * must all name the same fields, so a field renamed in one place must be renamed in all three.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.NamedBffQuery
import com.torlanix.graphql.api.fList
import com.torlanix.graphql.api.fObject
import com.torlanix.graphql.api.fString
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput

/** The shop's staff boards and their works, filtered (a sale page's related works). */
data class Android_getStaffBoardListQuery(
    val shopId: Int,
    val paging: Input<PagingInput> = Input.absent(),
    val moduleFilter: Input<PagingInput> = Input.absent(),
    val workFilter: Input<List<WorkFilterInput>> = Input.absent()
) : NamedBffQuery<Android_getStaffBoardListQuery.Data>("Android_getStaffBoardList", DOCUMENT) {

    /**
     * linkedMapOf keeps the entries in the order the document declares its variables: shopId,
     * paging, moduleFilter, workFilter.
     */
    override fun variableMap(): Map<String, Any?> =
        linkedMapOf("shopId" to shopId, "paging" to paging, "moduleFilter" to moduleFilter, "workFilter" to workFilter)

    override fun readData(reader: ResponseReader): Data = Data(reader)

    data class Work(val id: String?)
    data class WorkContent(val works: List<Work>?)
    data class Board(val workContent: WorkContent?)
    data class BoardContent(val boards: List<Board?>?)
    data class BoardModule(val boardContent: BoardContent?)

    data class Data(val boardModule: BoardModule?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = NO_MARSHALLER

        companion object {
            /**
             * Each level is read with a nullable readObject or readList, so a missing level gives
             * null below it instead of failing the read. Boards keep null entries, but works pass
             * through filterNotNull: a works array of [{id: "a"}, null] becomes [Work("a")], and a
             * missing works array stays null.
             */
            operator fun invoke(r: ResponseReader) = Data(r.readObject(fObject("boardModule")) { m ->
                BoardModule(m.readObject(fObject("boardContent")) { c ->
                    BoardContent(c.readList(fList("boards")) { b ->
                        b.readObject { board ->
                            Board(board.readObject(fObject("workContent")) { w ->
                                WorkContent(w.readList(fList("works")) { item -> item.readObject { Work(it.readString(fString("id"))) } }?.filterNotNull())
                            })
                        }
                    })
                })
            })
        }
    }

    companion object {
        const val DOCUMENT = "query Android_getStaffBoardList(\$shopId: Int!, \$paging: PagingInput, \$moduleFilter: PagingInput, \$workFilter: [WorkFilterInput]) {\n" +
            "  boardModule(shopId: \$shopId, paging: \$paging, moduleFilter: \$moduleFilter, workFilter: \$workFilter) { __typename boardContent { __typename boards { __typename workContent { __typename works { __typename id } } } } }\n" +
            "}"
    }
}
