package com.torlanix.graphql.api.salePage

import i.d.a.h.u.u

object MainInfoPayProfileTypeListWriter : (List<Android_salePageQuery.PayProfileTypeList?>?,
    u.a) -> Unit {
  override fun invoke(value: List<Android_salePageQuery.PayProfileTypeList?>?,
      listItemWriter: u.a) {
    if (value != null) {
      for (item in value) {
        // Null entries still make one d call each, passing null.
        listItemWriter.d(item?.marshaller())
      }
    }
  }
}
