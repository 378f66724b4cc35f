package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

class ShippingTypeListMapper : n<Android_salePageQuery.ShippingTypeList> {
  /**
   * No state kept, so reuse across responses needs no reset.
   */
  override fun map(responseReader: q): Android_salePageQuery.ShippingTypeList =
      Android_salePageQuery.ShippingTypeList.invoke(responseReader)
}
