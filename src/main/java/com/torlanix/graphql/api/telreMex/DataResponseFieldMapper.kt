package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Same as DataMapper; both build Data through Data.invoke.
 */
class DataResponseFieldMapper : n<Android_getSalePageInitQuery.Data> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.Data {
        return Android_getSalePageInitQuery.Data.invoke(responseReader)
    }
}
