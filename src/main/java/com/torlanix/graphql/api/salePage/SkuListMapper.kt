package com.torlanix.graphql.api.salePage

import i.d.a.h.u.n
import i.d.a.h.u.q

class SkuListMapper : n {
  /**
   * Calls SkuList.invoke, the same one MajorListSkuListObjectReader calls.
   */
  override fun map(responseReader: q): Android_salePageQuery.SkuList =
      Android_salePageQuery.SkuList.invoke(responseReader)
}
