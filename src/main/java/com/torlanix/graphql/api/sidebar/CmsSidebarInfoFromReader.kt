package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A deserializer that interprets and deserializes the [ResponseReader] to a [CmsSidebarInfo] object.
 */
object CmsSidebarInfoFromReader: Function1<ResponseReader, Android_getSidebarQuery.CmsSidebarInfo> {
  /**
   * Reads one CmsSidebarInfo from an object-level reader; field parsing is done entirely by
   * CmsSidebarInfo.invoke.
   */
  override operator fun invoke(reader: ResponseReader): Android_getSidebarQuery.CmsSidebarInfo =
      Android_getSidebarQuery.CmsSidebarInfo.invoke(reader)
}
