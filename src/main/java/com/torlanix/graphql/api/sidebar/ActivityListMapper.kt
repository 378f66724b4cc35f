/*
 * Wraps the ActivityList parser as an Apollo ResponseFieldMapper, handing the reader straight to
 * its invoke function without other work.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ActivityListMapper : ResponseFieldMapper<Android_getSidebarQuery.ActivityList?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ActivityList? =
        Android_getSidebarQuery.ActivityList.invoke(responseReader)
}
