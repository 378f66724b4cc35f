package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.fragment.TelreMexResponse

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Builds the TelreMexResponse fragment directly, with no extra checks or defaults.
 */
object TelreMexResponseReader : Function1<q, TelreMexResponse> {
    override fun invoke(reader: q): TelreMexResponse {
        return TelreMexResponse.invoke(reader)
    }
}
