package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.fragment.TelreMexResponse

import i.d.a.h.u.q

/**
 * Builds the TelreMexResponse fragment directly, with no extra checks or defaults.
 */
object TelreMexResponseReader : Function1<q, TelreMexResponse> {
    override fun invoke(reader: q): TelreMexResponse {
        return TelreMexResponse.invoke(reader)
    }
}
