/*
 * Forwards the reader to Work's companion invoke and returns the built Work; through the
 * ResponseFieldMapper<Any> interface that value is typed Any and needs casting.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Work

/**
 * Maps a response to a [Android_getStaffBoardDetailQuery.Work].
 */
class WorkMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Work {
        return Work.invoke(responseReader)
    }
}
