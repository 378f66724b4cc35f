package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

class PropertyListMapper : n<Android_salePageQuery.PropertyList> {
  /**
   * Calls PropertyList.invoke, the same one SkuListPropertyListObjectReader calls.
   */
  override fun map(responseReader: q): Android_salePageQuery.PropertyList =
      Android_salePageQuery.PropertyList.invoke(responseReader)
}
