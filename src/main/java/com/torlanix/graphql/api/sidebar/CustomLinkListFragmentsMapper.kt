/*
 * Wraps the CustomLinkList Fragments parser as an Apollo ResponseFieldMapper, so fragment data
 * nested under CustomLinkList is read by the Fragments invoke function.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CustomLinkListFragmentsMapper : ResponseFieldMapper<Android_getSidebarQuery.CustomLinkList.Fragments?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CustomLinkList.Fragments? =
        Android_getSidebarQuery.CustomLinkList.Fragments.invoke(responseReader)
}
