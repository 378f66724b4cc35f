package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adds no logic; DataResponseFieldMapper does the same, so changes apply to both.
 */
class DataMapper : n<Android_getSalePageInitQuery.Data> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.Data {
        return Android_getSalePageInitQuery.Data.invoke(responseReader)
    }
}
