package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Marshaller for the custom link list items of a custom link list menu.
 */
object CustomLinkListMenuMarshaller: Function2<List<Android_getSidebarQuery.CustomLinkList?>?, ResponseWriter.ListItemWriter, Unit> {
  /**
   * A null list makes no writer calls; otherwise every element, null included, gets one
   * writeObject call in list order.
   */
  override fun invoke(list: List<Android_getSidebarQuery.CustomLinkList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
  }
}
