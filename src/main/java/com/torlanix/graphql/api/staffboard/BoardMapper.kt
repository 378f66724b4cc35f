/*
 * Delegates to Board's companion invoke with the same reader; callers holding it as
 * ResponseFieldMapper<Any> get the Board back typed as Any and must cast.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Board

/**
 * Maps a response to a [Android_getStaffBoardDetailQuery.Board].
 */
class BoardMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Board {
        return Board.invoke(responseReader)
    }
}
