package com.torlanix.graphql.api.salePage

import i.d.a.h.u.n
import i.d.a.h.u.q

class PayProfileTypeListMapper : n {
  /**
   * Holds no state, so one instance may serve repeated map calls.
   */
  override fun map(responseReader: q): Android_salePageQuery.PayProfileTypeList =
      Android_salePageQuery.PayProfileTypeList.invoke(responseReader)
}
