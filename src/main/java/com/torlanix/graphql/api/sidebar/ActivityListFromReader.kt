package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A deserializer that interprets and deserializes the [ResponseReader] to a [ActivityList] object.
 */
object ActivityListFromReader: Function1<ResponseReader, Android_getSidebarQuery.ActivityList> {
  /**
   * Reads one ActivityList from an object-level reader; ActivityListFromListItemReader uses it for
   * each list element.
   */
  override operator fun invoke(reader: ResponseReader): Android_getSidebarQuery.ActivityList =
      Android_getSidebarQuery.ActivityList.invoke(reader)
}
