/*
 * Hands the reader to BoardModule's companion invoke and returns its result unchanged; the return
 * type is narrowed from the interface's Any, so only direct callers see BoardModule.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.BoardModule

/**
 * Maps a response to a [Android_getStaffBoardDetailQuery.BoardModule].
 */
class BoardModuleMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): BoardModule {
        return BoardModule.invoke(responseReader)
    }
}
