/*
 * Wraps the ChildList parser as an Apollo ResponseFieldMapper that forwards the reader to
 * ChildList's invoke function and returns its result.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ChildListMapper : ResponseFieldMapper<Android_getSidebarQuery.ChildList?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ChildList? =
        Android_getSidebarQuery.ChildList.invoke(responseReader)
}
