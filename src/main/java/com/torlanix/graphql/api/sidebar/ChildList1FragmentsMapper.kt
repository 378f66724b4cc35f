/*
 * Wraps the ChildList1 Fragments parser as an Apollo ResponseFieldMapper, handing the reader
 * directly to the Fragments invoke function with no further work.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ChildList1FragmentsMapper : ResponseFieldMapper<Android_getSidebarQuery.ChildList1.Fragments?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ChildList1.Fragments? =
        Android_getSidebarQuery.ChildList1.Fragments.invoke(responseReader)
}
