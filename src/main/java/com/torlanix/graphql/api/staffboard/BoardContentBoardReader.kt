package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Board

/**
 * Reads a single board of a board content's list.
 */
internal val BoardContentBoardReader: (ResponseReader) -> Board =
    object : (ResponseReader) -> Board {
        // Internal rather than private because BoardContentBoardsItemReader, in another file,
        // reads each board through it.
        override fun invoke(reader: ResponseReader): Board {
            return Board.invoke(reader)
        }
    }
