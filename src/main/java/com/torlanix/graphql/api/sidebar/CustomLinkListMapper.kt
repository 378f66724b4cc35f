/*
 * Wraps the CustomLinkList parser as an Apollo ResponseFieldMapper; map forwards the reader to
 * CustomLinkList's invoke function and returns its result.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CustomLinkListMapper : ResponseFieldMapper<Android_getSidebarQuery.CustomLinkList?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CustomLinkList? =
        Android_getSidebarQuery.CustomLinkList.invoke(responseReader)
}
