/*
 * Wraps the CategoryList Fragments parser as an Apollo ResponseFieldMapper, so fragment data
 * nested under CategoryList is read by the Fragments invoke function.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CategoryListFragmentsMapper : ResponseFieldMapper<Android_getSidebarQuery.CategoryList.Fragments?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CategoryList.Fragments? =
        Android_getSidebarQuery.CategoryList.Fragments.invoke(responseReader)
}
