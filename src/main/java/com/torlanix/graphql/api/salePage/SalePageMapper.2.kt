package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless adapter that passes SalePage parsing to the generated invoke factory.
 */
class SalePageMapper : ResponseFieldMapper<Android_salePage_extraQuery.SalePage> {
    
  override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.SalePage = Android_salePage_extraQuery.SalePage.invoke(responseReader)
}
