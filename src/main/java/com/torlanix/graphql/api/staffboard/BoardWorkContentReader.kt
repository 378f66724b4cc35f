/*
 * Extension on WorkContent.Companion that returns a new anonymous (ResponseReader) -> WorkContent
 * on every call, each delegating to WorkContent's companion invoke with the reader it receives.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.WorkContent

/**
 * Reads the work content object of a board.
 */
internal fun WorkContent.Companion.BoardWorkContentReader(): (ResponseReader) -> WorkContent =
    object : (ResponseReader) -> WorkContent {
        override fun invoke(reader: ResponseReader): WorkContent {
            return WorkContent.invoke(reader)
        }
    }
