package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A deserializer that interprets and deserializes the [ResponseReader.ListItemReader] to a [ActivityList] object.
 */
object ActivityListFromListItemReader: Function1<ResponseReader.ListItemReader, Android_getSidebarQuery.ActivityList?> {
  /**
   * Each list element is read through readObject, with ActivityListFromReader parsing the fields;
   * the nullable return type admits null entries.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.ActivityList? {
    return reader.readObject<Android_getSidebarQuery.ActivityList>(ActivityListFromReader)
  }
}
