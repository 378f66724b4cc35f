/*
 * Writes PayProfileTypeList elements into a list writer through each element's marshaller.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object MainInfoPayProfileTypeListWriter : (List<Android_salePageQuery.PayProfileTypeList?>?,
    ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(value: List<Android_salePageQuery.PayProfileTypeList?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing at all; for example, [a, b] gives two writeObject calls, with a's
    // first.
    if (value != null) {
      for (item in value) {
        // Null entries still make one writeObject call each, passing null.
        listItemWriter.writeObject(item?.marshaller())
      }
    }
  }
}
