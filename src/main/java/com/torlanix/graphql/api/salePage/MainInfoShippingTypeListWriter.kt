package com.torlanix.graphql.api.salePage

import i.d.a.h.u.u

object MainInfoShippingTypeListWriter : (List<Android_salePageQuery.ShippingTypeList?>?, u.a) ->
    Unit {
  override fun invoke(value: List<Android_salePageQuery.ShippingTypeList?>?, listItemWriter: u.a) {
    if (value != null) {
      for (item in value) {
        // Each element, null or not, gives exactly one call to d.
        listItemWriter.d(item?.marshaller())
      }
    }
  }
}
