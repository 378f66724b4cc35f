/*
 * Exposes CategoryFilter parsing as a plain function object that forwards the reader unchanged to
 * CategoryFilter.invoke, the same call CategoryFilterMapper makes.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader

object CategoryFilterReader : Function1<ResponseReader, Android_getSalePageInitQuery.CategoryFilter> {
    override fun invoke(reader: ResponseReader): Android_getSalePageInitQuery.CategoryFilter {
        return Android_getSalePageInitQuery.CategoryFilter.invoke(reader)
    }
}
