/*
 * A getter-backed extension on Work.Companion, so every read of Work.WorkResizedMainImagesReader
 * creates a new function object; its invoke passes the reader to ResizedMainImages' companion
 * invoke and returns that object untouched.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.ResizedMainImages
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Work

/**
 * Reads the resized main images object of a work.
 */
internal val Work.Companion.WorkResizedMainImagesReader: (ResponseReader) -> ResizedMainImages
    get() = object : (ResponseReader) -> ResizedMainImages {
        override fun invoke(reader: ResponseReader): ResizedMainImages {
            return ResizedMainImages.invoke(reader)
        }
    }
