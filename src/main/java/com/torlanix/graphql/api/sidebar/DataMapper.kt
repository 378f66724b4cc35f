/*
 * Maps a response reader to the sidebar query's Data by handing the reader to Data.invoke, which
 * reads the fields.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Data reader implementation.
 */

object DataMapper : ResponseFieldMapper<Android_getSidebarQuery.Data> {
  override fun map(responseReader: ResponseReader): Android_getSidebarQuery.Data = Android_getSidebarQuery.Data.invoke(responseReader)
}
