package com.torlanix.graphql.api.salePage

import i.d.a.h.u.q

object SkuListPropertyListObjectReader : (q) -> Android_salePageQuery.PropertyList {
  /**
   * SkuListPropertyListReader passes this to b as its callback.
   */
  override fun invoke(reader: q): Android_salePageQuery.PropertyList =
      Android_salePageQuery.PropertyList.invoke(reader)
}
