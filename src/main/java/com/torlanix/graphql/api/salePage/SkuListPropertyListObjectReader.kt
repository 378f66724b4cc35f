package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object SkuListPropertyListObjectReader : (ResponseReader) -> Android_salePageQuery.PropertyList {
  /**
   * SkuListPropertyListReader passes this to readObject as its callback.
   */
  override fun invoke(reader: ResponseReader): Android_salePageQuery.PropertyList =
      Android_salePageQuery.PropertyList.invoke(reader)
}
