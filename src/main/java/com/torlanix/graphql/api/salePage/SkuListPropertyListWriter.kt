package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter as u

object SkuListPropertyListWriter : (List<Android_salePageQuery.PropertyList?>?, u.ListItemWriter) -> Unit {
  override fun invoke(value: List<Android_salePageQuery.PropertyList?>?, listItemWriter: u.ListItemWriter) {
    if (value != null) {
      for (item in value) {
        // Null property entries are passed as null, not skipped.
        listItemWriter.writeObject(item?.marshaller())
      }
    }
  }
}
