/*
 * Writes a MajorList list into a response list writer, calling writeObject once per element with
 * that element's marshaller.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object MainInfoMajorListWriter : (List<Android_salePageQuery.MajorList?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(value: List<Android_salePageQuery.MajorList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list makes no calls.
    if (value != null) {
      for (item in value) {
        listItemWriter.writeObject(item?.marshaller())
      }
    }
  }
}
