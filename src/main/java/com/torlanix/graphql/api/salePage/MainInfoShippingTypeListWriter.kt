package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object MainInfoShippingTypeListWriter : (List<Android_salePageQuery.ShippingTypeList?>?, ResponseWriter.ListItemWriter) ->
    Unit {
  override fun invoke(value: List<Android_salePageQuery.ShippingTypeList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if (value != null) {
      for (item in value) {
        // Each element, null or not, gives exactly one call to writeObject.
        listItemWriter.writeObject(item?.marshaller())
      }
    }
  }
}
