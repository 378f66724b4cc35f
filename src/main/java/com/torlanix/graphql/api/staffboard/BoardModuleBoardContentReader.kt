/*
 * Each call builds a fresh function object that passes the reader to BoardContent's companion
 * invoke; as an extension on BoardModule.Companion it is called as
 * BoardModule.BoardModuleBoardContentReader().
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.BoardContent
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.BoardModule

/**
 * Reads the board content object of a board module.
 */
internal fun BoardModule.Companion.BoardModuleBoardContentReader(): (ResponseReader) -> BoardContent =
    object : (ResponseReader) -> BoardContent {
        override fun invoke(reader: ResponseReader): BoardContent {
            return BoardContent.invoke(reader)
        }
    }
