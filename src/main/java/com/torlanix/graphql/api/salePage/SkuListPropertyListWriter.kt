/*
 * Writes PropertyList elements into a list writer, one writeObject per element with its
 * marshaller, or null for a null element.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object SkuListPropertyListWriter : (List<Android_salePageQuery.PropertyList?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(value: List<Android_salePageQuery.PropertyList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if (value != null) {
      for (item in value) {
        listItemWriter.writeObject(item?.marshaller())
      }
    }
  }
}
