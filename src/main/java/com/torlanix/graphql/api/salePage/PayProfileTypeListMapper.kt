package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

class PayProfileTypeListMapper : n<Android_salePageQuery.PayProfileTypeList> {
  /**
   * Holds no state, so one instance may serve repeated map calls.
   */
  override fun map(responseReader: q): Android_salePageQuery.PayProfileTypeList =
      Android_salePageQuery.PayProfileTypeList.invoke(responseReader)
}
