/*
 * A getter-backed extension property on Work1.Companion, so each read of
 * Work1.Work1ResizedMainImagesReader builds a new function object; its invoke forwards the reader
 * to ResizedMainImages1's companion invoke and returns the result unchanged.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.ResizedMainImages1
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Work1

/**
 * Reads the resized main images object of a [Android_getStaffBoardDetailQuery.Work1].
 */
internal val Work1.Companion.Work1ResizedMainImagesReader: (ResponseReader) -> ResizedMainImages1
    get() = object : (ResponseReader) -> ResizedMainImages1 {
        override fun invoke(reader: ResponseReader): ResizedMainImages1 {
            return ResizedMainImages1.invoke(reader)
        }
    }
