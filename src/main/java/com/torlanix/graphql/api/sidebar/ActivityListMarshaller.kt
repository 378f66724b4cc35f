/*
 * Writes each ActivityList of a nullable list as one object through the list writer, using that
 * element's own marshaller.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Marshaller for the activity list items.
 */
object ActivityListMarshaller: Function2<List<Android_getSidebarQuery.ActivityList?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<Android_getSidebarQuery.ActivityList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, but a null element is still passed to writeObject as null.
    list?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
  }
}
