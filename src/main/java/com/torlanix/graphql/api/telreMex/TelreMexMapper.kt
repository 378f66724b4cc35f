package com.torlanix.graphql.api.telreMex

import i.d.a.h.u.n
import i.d.a.h.u.q

/**
 * Adds no logic; TelreMexReader calls the same invoke.
 */
class TelreMexMapper : n<Android_getSalePageInitQuery.TelreMex> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.TelreMex {
        return Android_getSalePageInitQuery.TelreMex.invoke(responseReader)
    }
}
