package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

class SkuListMapper : n<Android_salePageQuery.SkuList> {
  /**
   * Calls SkuList.invoke, the same one MajorListSkuListObjectReader calls.
   */
  override fun map(responseReader: q): Android_salePageQuery.SkuList =
      Android_salePageQuery.SkuList.invoke(responseReader)
}
