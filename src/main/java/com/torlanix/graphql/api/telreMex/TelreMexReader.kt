package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Same as TelreMexMapper, but usable wherever a plain function is expected.
 */
object TelreMexReader : Function1<ResponseReader, Android_getSalePageInitQuery.TelreMex> {
    override fun invoke(reader: ResponseReader): Android_getSalePageInitQuery.TelreMex {
        return Android_getSalePageInitQuery.TelreMex.invoke(reader)
    }
}
