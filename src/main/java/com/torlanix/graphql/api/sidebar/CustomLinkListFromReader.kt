package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A deserializer that interprets and deserializes the [ResponseReader] to a [CustomLinkList] object.
 */
object CustomLinkListFromReader: Function1<ResponseReader, Android_getSidebarQuery.CustomLinkList> {
  /**
   * Reads one CustomLinkList from an object-level reader; CustomLinkListFromListItemReader uses it
   * for each list element.
   */
  override operator fun invoke(reader: ResponseReader): Android_getSidebarQuery.CustomLinkList =
      Android_getSidebarQuery.CustomLinkList.invoke(reader)
}
