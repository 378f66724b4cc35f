package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseWriter
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Board

/**
 * Writes each board of the list; null boards are written as null objects.
 */
internal val BoardContentBoardsWriter: (List<Board?>?, ResponseWriter.ListItemWriter) -> Unit = { list, listItemWriter ->
    list?.forEach { board -> listItemWriter.writeObject(board?.marshaller()) }
}
