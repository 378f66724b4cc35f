/*
 * Called as Data.DataBoardModuleReader(), it returns a new function object on each call whose
 * invoke hands the reader to BoardModule's companion invoke, so BoardModule does all the parsing.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.BoardModule
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Data

/**
 * Reads the board module object of the query data.
 */
internal fun Data.Companion.DataBoardModuleReader(): (ResponseReader) -> BoardModule =
    object : (ResponseReader) -> BoardModule {
        override fun invoke(reader: ResponseReader): BoardModule {
            return BoardModule.invoke(reader)
        }
    }
