/*
 * Maps a response to a ResizedMainImages1 by handing the reader to its companion invoke; the
 * override's return type narrows the interface's declared Any.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.ResizedMainImages1

class ResizedMainImages1Mapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): ResizedMainImages1 {
        return ResizedMainImages1.invoke(responseReader)
    }
}
