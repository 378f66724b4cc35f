package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object MajorListSkuListReader : (ResponseReader.ListItemReader) -> Android_salePageQuery.SkuList {
  /**
   * Reads one list element by handing MajorListSkuListObjectReader to readObject.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.SkuList =
      reader.readObject(MajorListSkuListObjectReader)
}
