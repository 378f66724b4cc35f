/*
 * Adapts Apollo's ResponseFieldMapper interface to CategoryFilter parsing by passing the given
 * response reader straight to CategoryFilter.invoke, with no checks of its own.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CategoryFilterMapper : ResponseFieldMapper<Android_getSalePageInitQuery.CategoryFilter> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInitQuery.CategoryFilter {
        return Android_getSalePageInitQuery.CategoryFilter.invoke(responseReader)
    }
}
