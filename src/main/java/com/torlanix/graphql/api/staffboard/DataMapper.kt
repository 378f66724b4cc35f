/*
 * Turns a response into the query's Data by delegating to Data's companion invoke; the override
 * narrows the declared Any result.
 */
package com.torlanix.graphql.api.staffboard

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardDetailQuery.Data

class DataMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Data {
        return Data.invoke(responseReader)
    }
}
