package com.torlanix.graphql.api.telreMex

import i.d.a.h.u.n
import i.d.a.h.u.q

/**
 * Adds no logic; DataResponseFieldMapper does the same, so changes apply to both.
 */
class DataMapper : n<Android_getSalePageInitQuery.Data> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.Data {
        return Android_getSalePageInitQuery.Data.invoke(responseReader)
    }
}
