package com.torlanix.graphql.api.salePage

import i.d.a.h.u.n
import i.d.a.h.u.q

class SkuPropertySetListMapper : n {
  /**
   * Delegates to SkuPropertySetList.invoke; this class holds no state.
   */
  override fun map(responseReader: q): Android_salePageQuery.SkuPropertySetList =
      Android_salePageQuery.SkuPropertySetList.invoke(responseReader)
}
