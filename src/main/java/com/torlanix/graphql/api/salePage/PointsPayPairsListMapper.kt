/*
 * Builds a PointsPayPairsList from a response reader by passing the reader straight to that type's
 * invoke, with no logic of its own.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PointsPayPairsListMapper : ResponseFieldMapper<Android_salePageQuery.PointsPayPairsList> {
  override fun map(responseReader: ResponseReader): Android_salePageQuery.PointsPayPairsList =
      Android_salePageQuery.PointsPayPairsList.invoke(responseReader)
}
