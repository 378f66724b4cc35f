/*
 * Wraps the CmsSidebarInfo parser as an Apollo ResponseFieldMapper; map forwards the reader to
 * CmsSidebarInfo's invoke function and returns its result.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CmsSidebarInfoMapper : ResponseFieldMapper<Android_getSidebarQuery.CmsSidebarInfo?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CmsSidebarInfo? =
        Android_getSidebarQuery.CmsSidebarInfo.invoke(responseReader)
}
