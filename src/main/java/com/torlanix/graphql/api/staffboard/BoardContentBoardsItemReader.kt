package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Board

/**
 * Reads each item of the boards list as an object.
 */
internal val BoardContentBoardsItemReader: (ResponseReader.ListItemReader) -> Board =
    object : (ResponseReader.ListItemReader) -> Board {
        // Each list element is read as a nested object, and readObject hands
        // BoardContentBoardReader that element's reader.
        override fun invoke(reader: ResponseReader.ListItemReader): Board {
            return reader.readObject(BoardContentBoardReader)
        }
    }
