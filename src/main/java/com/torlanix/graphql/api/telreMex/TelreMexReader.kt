package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Same as TelreMexMapper, but usable wherever a plain function is expected.
 */
object TelreMexReader : Function1<q, Android_getSalePageInitQuery.TelreMex> {
    override fun invoke(reader: q): Android_getSalePageInitQuery.TelreMex {
        return Android_getSalePageInitQuery.TelreMex.invoke(reader)
    }
}
