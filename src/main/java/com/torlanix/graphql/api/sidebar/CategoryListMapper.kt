/*
 * Wraps the CategoryList parser as an Apollo ResponseFieldMapper; map does no work of its own
 * beyond calling CategoryList's invoke.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CategoryListMapper : ResponseFieldMapper<Android_getSidebarQuery.CategoryList?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CategoryList? =
        Android_getSidebarQuery.CategoryList.invoke(responseReader)
}
