/*
 * Called as WorkContent.WorkContentPagingReader(), it returns a new (ResponseReader) -> Paging on
 * each call; that function passes its reader to Paging's companion invoke and returns the Paging.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Paging
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.WorkContent

/**
 * Reads the paging object of a work content.
 */
internal fun WorkContent.Companion.WorkContentPagingReader(): (ResponseReader) -> Paging =
    object : (ResponseReader) -> Paging {
        override fun invoke(reader: ResponseReader): Paging {
            return Paging.invoke(reader)
        }
    }
