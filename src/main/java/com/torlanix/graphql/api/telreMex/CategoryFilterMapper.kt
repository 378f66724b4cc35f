package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adds no logic; the result is exactly what CategoryFilter.invoke builds.
 */
class CategoryFilterMapper : n<Android_getSalePageInitQuery.CategoryFilter> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.CategoryFilter {
        return Android_getSalePageInitQuery.CategoryFilter.invoke(responseReader)
    }
}
