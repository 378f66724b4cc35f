package com.torlanix.graphql.api.salePage

import i.d.a.h.u.u

object MajorListSkuListWriter : (List<Android_salePageQuery.SkuList?>?, u.a) -> Unit {
  override fun invoke(value: List<Android_salePageQuery.SkuList?>?, listItemWriter: u.a) {
    if (value != null) {
      for (item in value) {
        // A null list writes nothing; null elements still reach d.
        listItemWriter.d(item?.marshaller())
      }
    }
  }
}
