package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.fragment.TelreMexResponse

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds the TelreMexResponse fragment directly, with no extra checks or defaults.
 */
object TelreMexResponseReader : Function1<ResponseReader, TelreMexResponse> {
    override fun invoke(reader: ResponseReader): TelreMexResponse {
        return TelreMexResponse.invoke(reader)
    }
}
