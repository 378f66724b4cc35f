package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

class DataMapper : n<Android_salePageQuery.Data> {
  /**
   * Delegates to Data.invoke with responseReader passed on unchanged.
   */
  override fun map(responseReader: q): Android_salePageQuery.Data =
      Android_salePageQuery.Data.invoke(responseReader)
}

object ExtraDataMapper : n<Android_salePage_extraQuery.Data> {
    /**
     * All field reading for Data lives in Data.invoke, not here.
     */
    override fun map(responseReader: q): Android_salePage_extraQuery.Data =
      Android_salePage_extraQuery.Data.invoke(responseReader)
  }
