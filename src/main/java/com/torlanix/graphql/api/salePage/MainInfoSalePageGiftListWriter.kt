package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object MainInfoSalePageGiftListWriter : (List<Android_salePageQuery.SalePageGiftList?>?,
    ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(value: List<Android_salePageQuery.SalePageGiftList?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    if (value != null) {
      for (item in value) {
        // Null gifts are not skipped; each is passed to writeObject as null.
        listItemWriter.writeObject(item?.marshaller())
      }
    }
  }
}
