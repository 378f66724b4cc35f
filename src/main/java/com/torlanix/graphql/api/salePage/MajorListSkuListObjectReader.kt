package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object MajorListSkuListObjectReader : (ResponseReader) -> Android_salePageQuery.SkuList {
  /**
   * MajorListSkuListReader passes this to readObject as its callback.
   */
  override fun invoke(reader: ResponseReader): Android_salePageQuery.SkuList = Android_salePageQuery.SkuList.invoke(reader)
}
