package com.torlanix.graphql.api.telreMex

import i.d.a.h.u.n
import i.d.a.h.u.q

/**
 * Adds no logic; the result is exactly what CategoryMetaData.invoke builds.
 */
class CategoryMetaDataMapper : n<Android_getSalePageInitQuery.CategoryMetaData> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.CategoryMetaData {
        return Android_getSalePageInitQuery.CategoryMetaData.invoke(responseReader)
    }
}
