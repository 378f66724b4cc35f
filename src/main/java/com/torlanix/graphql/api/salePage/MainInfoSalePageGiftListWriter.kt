package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter as u

object MainInfoSalePageGiftListWriter : (List<Android_salePageQuery.SalePageGiftList?>?,
    u.ListItemWriter) -> Unit {
  override fun invoke(value: List<Android_salePageQuery.SalePageGiftList?>?,
      listItemWriter: u.ListItemWriter) {
    if (value != null) {
      for (item in value) {
        // Null gifts are not skipped; each is passed to writeObject as null.
        listItemWriter.writeObject(item?.marshaller())
      }
    }
  }
}
