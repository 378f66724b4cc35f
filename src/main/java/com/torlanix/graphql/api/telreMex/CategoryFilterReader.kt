package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Same as CategoryFilterMapper, but usable wherever a plain function is expected.
 */
object CategoryFilterReader : Function1<q, Android_getSalePageInitQuery.CategoryFilter> {
    override fun invoke(reader: q): Android_getSalePageInitQuery.CategoryFilter {
        return Android_getSalePageInitQuery.CategoryFilter.invoke(reader)
    }
}
