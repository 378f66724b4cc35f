package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

class SkuPropertySetListMapper : n<Android_salePageQuery.SkuPropertySetList> {
  /**
   * Delegates to SkuPropertySetList.invoke; this class holds no state.
   */
  override fun map(responseReader: q): Android_salePageQuery.SkuPropertySetList =
      Android_salePageQuery.SkuPropertySetList.invoke(responseReader)
}
