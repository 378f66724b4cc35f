/*
 * Wraps the ChildList1 parser as an Apollo ResponseFieldMapper; map simply forwards the reader to
 * ChildList1's invoke function and returns its result.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ChildList1Mapper : ResponseFieldMapper<Android_getSidebarQuery.ChildList1?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ChildList1? =
        Android_getSidebarQuery.ChildList1.invoke(responseReader)
}
