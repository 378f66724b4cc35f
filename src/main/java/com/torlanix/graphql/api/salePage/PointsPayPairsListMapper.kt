package com.torlanix.graphql.api.salePage

import i.d.a.h.u.n
import i.d.a.h.u.q

class PointsPayPairsListMapper : n {
  /**
   * Delegates entirely to PointsPayPairsList.invoke; this class adds no logic.
   */
  override fun map(responseReader: q): Android_salePageQuery.PointsPayPairsList =
      Android_salePageQuery.PointsPayPairsList.invoke(responseReader)
}
