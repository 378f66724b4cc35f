package com.torlanix.graphql.api.telreMex

import i.d.a.h.u.n
import i.d.a.h.u.q

/**
 * Same as DataMapper; both build Data through Data.invoke.
 */
class DataResponseFieldMapper : n<Android_getSalePageInitQuery.Data> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.Data {
        return Android_getSalePageInitQuery.Data.invoke(responseReader)
    }
}
