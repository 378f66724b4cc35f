/*
 * Extension on Data.Companion that returns, on each call, a new (ResponseReader) -> Work whose
 * invoke forwards the reader to Work's companion invoke and returns that Work without further
 * processing.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Data
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Work

/**
 * Reads the work object of the query data.
 */
internal fun Data.Companion.DataWorkReader(): (ResponseReader) -> Work =
    object : (ResponseReader) -> Work {
        override fun invoke(reader: ResponseReader): Work {
            return Work.invoke(reader)
        }
    }
