package com.torlanix.graphql.api.salePage

import i.d.a.h.u.q

object MajorListSkuListReader : (q.a) -> Android_salePageQuery.SkuList {
  /**
   * Reads one list element by handing MajorListSkuListObjectReader to b.
   */
  override fun invoke(reader: q.a): Android_salePageQuery.SkuList =
      reader.b(MajorListSkuListObjectReader)
}
