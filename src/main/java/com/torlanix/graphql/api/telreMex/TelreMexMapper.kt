package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adds no logic; TelreMexReader calls the same invoke.
 */
class TelreMexMapper : n<Android_getSalePageInitQuery.TelreMex> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.TelreMex {
        return Android_getSalePageInitQuery.TelreMex.invoke(responseReader)
    }
}
