package com.torlanix.graphql.api.salePage

import i.d.a.h.u.q

object MajorListSkuListObjectReader : (q) -> Android_salePageQuery.SkuList {
  /**
   * MajorListSkuListReader passes this to b as its callback.
   */
  override fun invoke(reader: q): Android_salePageQuery.SkuList = Android_salePageQuery.SkuList.invoke(reader)
}
