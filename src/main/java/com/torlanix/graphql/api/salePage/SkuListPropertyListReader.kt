/*
 * Acts as the per-element callback for reading a PropertyList list, returning one PropertyList per
 * call and delegating the nested object reading.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object SkuListPropertyListReader : (ResponseReader.ListItemReader) -> Android_salePageQuery.PropertyList {
  /**
   * Each element read goes through readObject with SkuListPropertyListObjectReader.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.PropertyList =
      reader.readObject(SkuListPropertyListObjectReader)
}
