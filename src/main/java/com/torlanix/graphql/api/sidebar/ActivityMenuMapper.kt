/*
 * Wraps the ActivityMenu parser as an Apollo ResponseFieldMapper; map passes the reader unchanged
 * to ActivityMenu's invoke function.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ActivityMenuMapper : ResponseFieldMapper<Android_getSidebarQuery.ActivityMenu?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ActivityMenu? =
        Android_getSidebarQuery.ActivityMenu.invoke(responseReader)
}
