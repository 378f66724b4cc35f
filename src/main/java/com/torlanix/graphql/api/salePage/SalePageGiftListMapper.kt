package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

class SalePageGiftListMapper : n<Android_salePageQuery.SalePageGiftList> {
  /**
   * Stateless; parsing of each gift entry is left to SalePageGiftList.invoke.
   */
  override fun map(responseReader: q): Android_salePageQuery.SalePageGiftList =
      Android_salePageQuery.SalePageGiftList.invoke(responseReader)
}
