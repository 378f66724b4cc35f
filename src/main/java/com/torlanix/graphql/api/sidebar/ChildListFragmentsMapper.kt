/*
 * Wraps the ChildList Fragments parser as an Apollo ResponseFieldMapper, forwarding the reader
 * unchanged to the Fragments invoke function and returning its result.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ChildListFragmentsMapper : ResponseFieldMapper<Android_getSidebarQuery.ChildList.Fragments?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ChildList.Fragments? =
        Android_getSidebarQuery.ChildList.Fragments.invoke(responseReader)
}
