package com.torlanix.graphql.api.salePage

import i.d.a.h.u.u

object SkuListPropertyListWriter : (List<Android_salePageQuery.PropertyList?>?, u.a) -> Unit {
  override fun invoke(value: List<Android_salePageQuery.PropertyList?>?, listItemWriter: u.a) {
    if (value != null) {
      for (item in value) {
        // Null property entries are passed as null, not skipped.
        listItemWriter.d(item?.marshaller())
      }
    }
  }
}
