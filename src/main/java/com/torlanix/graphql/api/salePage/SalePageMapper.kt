/*
 * Maps a SalePage from a response reader for both queries; each mapper forwards the reader to its
 * own query's SalePage invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SalePageMapper : ResponseFieldMapper<Android_salePageQuery.SalePage> {
  override fun map(responseReader: ResponseReader): Android_salePageQuery.SalePage =
      Android_salePageQuery.SalePage.invoke(responseReader)
}

/**
 * Targets the extra query's SalePage type, not the one above.
 */
class ExtraSalePageMapper : ResponseFieldMapper<Android_salePage_extraQuery.SalePage> {
    
  override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.SalePage = Android_salePage_extraQuery.SalePage.invoke(responseReader)
}
