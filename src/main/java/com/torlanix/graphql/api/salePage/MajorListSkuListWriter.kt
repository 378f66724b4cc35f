package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object MajorListSkuListWriter : (List<Android_salePageQuery.SkuList?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(value: List<Android_salePageQuery.SkuList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if (value != null) {
      for (item in value) {
        // A null list writes nothing; null elements still reach writeObject.
        listItemWriter.writeObject(item?.marshaller())
      }
    }
  }
}
