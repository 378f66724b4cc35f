package com.torlanix.graphql.api.salePage

import i.d.a.h.u.u

object MainInfoSalePageGiftListWriter : (List<Android_salePageQuery.SalePageGiftList?>?,
    u.a) -> Unit {
  override fun invoke(value: List<Android_salePageQuery.SalePageGiftList?>?,
      listItemWriter: u.a) {
    if (value != null) {
      for (item in value) {
        // Null gifts are not skipped; each is passed to d as null.
        listItemWriter.d(item?.marshaller())
      }
    }
  }
}
