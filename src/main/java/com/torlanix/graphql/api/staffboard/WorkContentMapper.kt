/*
 * Delegates to WorkContent's companion invoke with the same reader and adds no parsing of its own;
 * the override narrows the interface's Any return to WorkContent.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.WorkContent

/**
 * Maps a response to a [Android_getStaffBoardDetailQuery.WorkContent].
 */
class WorkContentMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): WorkContent {
        return WorkContent.invoke(responseReader)
    }
}
