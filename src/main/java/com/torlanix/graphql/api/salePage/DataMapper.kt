/*
 * Builds each query's top-level Data from a response reader by passing the reader to that Data
 * type's invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<Android_salePageQuery.Data> {
  override fun map(responseReader: ResponseReader): Android_salePageQuery.Data =
      Android_salePageQuery.Data.invoke(responseReader)
}

/**
 * A singleton, since it keeps no state.
 */
object ExtraDataMapper : ResponseFieldMapper<Android_salePage_extraQuery.Data> {
    override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.Data =
      Android_salePage_extraQuery.Data.invoke(responseReader)
  }
