/*
 * Forwards the reader to ResizedMainImages' companion invoke and returns that result unchanged;
 * callers that see only ResponseFieldMapper<Any> must cast, because the interface types the result
 * as Any.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.ResizedMainImages

/**
 * Maps a response to a [Android_getStaffBoardDetailQuery.ResizedMainImages].
 */
class ResizedMainImagesMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): ResizedMainImages {
        return ResizedMainImages.invoke(responseReader)
    }
}
