package com.torlanix.graphql.api.salePage

import i.d.a.h.u.n
import i.d.a.h.u.q

class PropertyListMapper : n {
  /**
   * Calls PropertyList.invoke, the same one SkuListPropertyListObjectReader calls.
   */
  override fun map(responseReader: q): Android_salePageQuery.PropertyList =
      Android_salePageQuery.PropertyList.invoke(responseReader)
}
