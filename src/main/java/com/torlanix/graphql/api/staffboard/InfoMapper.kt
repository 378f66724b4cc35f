/*
 * Passes the reader to Info's companion invoke and returns what it builds; through the
 * ResponseFieldMapper<Any> interface the result is typed Any and needs a cast.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Info

/**
 * Maps a response to an [Android_getStaffBoardDetailQuery.Info].
 */
class InfoMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Info {
        return Info.invoke(responseReader)
    }
}
