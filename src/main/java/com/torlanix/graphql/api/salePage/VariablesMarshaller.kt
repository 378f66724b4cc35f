package com.torlanix.graphql.api.salePage

import i.d.a.h.u.f
import i.d.a.h.u.g

class VariablesMarshaller(
  private val `query`: Android_salePageQuery
) : f {
  override fun marshal(writer: g) {
    writer.d("shopId", query.shopId)
    writer.writeString("salePageId", query.salePageId)
    // source is written through its rawValue string rather than directly.
    writer.writeString("source", query.source.rawValue)
  }
}
