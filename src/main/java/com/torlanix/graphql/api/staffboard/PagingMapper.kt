/*
 * Delegates parsing to Paging's companion invoke with the given reader; the covariant override
 * lets direct callers receive a Paging while the interface promises only Any.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Paging

/**
 * Maps a response to a [Android_getStaffBoardDetailQuery.Paging].
 */
class PagingMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Paging {
        return Paging.invoke(responseReader)
    }
}
