/*
 * Builds a BoardContent by handing the reader straight to BoardContent's companion invoke, so all
 * field parsing happens there; the override narrows the interface's Any return type to
 * BoardContent.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.BoardContent

/**
 * Maps a response to a [Android_getStaffBoardDetailQuery.BoardContent].
 */
class BoardContentMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): BoardContent {
        return BoardContent.invoke(responseReader)
    }
}
