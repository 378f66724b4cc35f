package com.torlanix.graphql.api.salePage

import i.d.a.h.u.n
import i.d.a.h.u.q

class SalePageMapper : n {
  /**
   * Stateless delegate to SalePage.invoke; all field reading happens there.
   */
  override fun map(responseReader: q): Android_salePageQuery.SalePage =
      Android_salePageQuery.SalePage.invoke(responseReader)
}
