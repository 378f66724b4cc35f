/*
 * Produces a SalePageGiftList from a response reader; the mapper only forwards the reader to that
 * type's invoke and keeps no state.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SalePageGiftListMapper : ResponseFieldMapper<Android_salePageQuery.SalePageGiftList> {
  override fun map(responseReader: ResponseReader): Android_salePageQuery.SalePageGiftList =
      Android_salePageQuery.SalePageGiftList.invoke(responseReader)
}
