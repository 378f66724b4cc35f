package com.torlanix.graphql.api.telreMex

import i.d.a.h.u.n
import i.d.a.h.u.q

/**
 * Adds no logic; the result is exactly what CategoryFilter.invoke builds.
 */
class CategoryFilterMapper : n<Android_getSalePageInitQuery.CategoryFilter> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.CategoryFilter {
        return Android_getSalePageInitQuery.CategoryFilter.invoke(responseReader)
    }
}
