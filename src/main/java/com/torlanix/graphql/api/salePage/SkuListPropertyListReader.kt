package com.torlanix.graphql.api.salePage

import i.d.a.h.u.q

object SkuListPropertyListReader : (q.a) -> Android_salePageQuery.PropertyList {
  /**
   * Each element read goes through b with SkuListPropertyListObjectReader.
   */
  override fun invoke(reader: q.a): Android_salePageQuery.PropertyList =
      reader.b(SkuListPropertyListObjectReader)
}
