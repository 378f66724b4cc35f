/*
 * Hands the reader to Work1's companion invoke and returns its result; the narrowed return type
 * gives direct callers a Work1 instead of the interface's Any.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Work1

/**
 * Maps a response to a [Android_getStaffBoardDetailQuery.Work1].
 */
class Work1Mapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Work1 {
        return Work1.invoke(responseReader)
    }
}
