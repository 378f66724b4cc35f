package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A deserializer that interprets and deserializes the [ResponseReader.ListItemReader] to a [CustomLinkList] object.
 */
object CustomLinkListFromListItemReader: Function1<ResponseReader.ListItemReader, Android_getSidebarQuery.CustomLinkList?> {
  /**
   * Each list element is read through readObject, with CustomLinkListFromReader parsing the
   * fields; the nullable return type admits null entries.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.CustomLinkList? {
    return reader.readObject<Android_getSidebarQuery.CustomLinkList>(CustomLinkListFromReader)
  }
}
