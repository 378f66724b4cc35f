package com.torlanix.graphql.api.salePage

import i.d.a.h.u.u

object MainInfoMajorListWriter : (List<Android_salePageQuery.MajorList?>?, u.a) -> Unit {
  override fun invoke(value: List<Android_salePageQuery.MajorList?>?, listItemWriter: u.a) {
    // A null list returns without any call to listItemWriter.
    if (value != null) {
      for (item in value) {
        listItemWriter.d(item?.marshaller())
      }
    }
  }
}
