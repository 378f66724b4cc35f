package com.torlanix.graphql.api.salePage

import i.d.a.h.u.n
import i.d.a.h.u.q

class SalePageGiftListMapper : n {
  /**
   * Stateless; parsing of each gift entry is left to SalePageGiftList.invoke.
   */
  override fun map(responseReader: q): Android_salePageQuery.SalePageGiftList =
      Android_salePageQuery.SalePageGiftList.invoke(responseReader)
}
