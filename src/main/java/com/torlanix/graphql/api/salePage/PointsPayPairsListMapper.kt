package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

class PointsPayPairsListMapper : n<Android_salePageQuery.PointsPayPairsList> {
  /**
   * Delegates entirely to PointsPayPairsList.invoke; this class adds no logic.
   */
  override fun map(responseReader: q): Android_salePageQuery.PointsPayPairsList =
      Android_salePageQuery.PointsPayPairsList.invoke(responseReader)
}
