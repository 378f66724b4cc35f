package com.torlanix.graphql.api.salePage

import i.d.a.h.u.n
import i.d.a.h.u.q

class ShippingTypeListMapper : n {
  /**
   * No state kept, so reuse across responses needs no reset.
   */
  override fun map(responseReader: q): Android_salePageQuery.ShippingTypeList =
      Android_salePageQuery.ShippingTypeList.invoke(responseReader)
}
