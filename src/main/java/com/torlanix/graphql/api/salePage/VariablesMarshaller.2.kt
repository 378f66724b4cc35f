package com.torlanix.graphql.api.salePage

import i.d.a.h.u.f
import i.d.a.h.u.g

class VariablesMarshaller(
  private val query: Android_salePage_extraQuery
) : f {
    override fun marshal(writer: g) {
      writer.d("shopId", query.shopId)
      writer.writeString("salePageId", query.salePageId)
      // source is sent as its rawValue string, not the enum itself.
      writer.writeString("source", query.source.rawValue)
      // orderBy and targetType are written only when b is set; otherwise the key is omitted.
      if (query.orderBy.b) {
        writer.writeString("orderBy", query.orderBy.a)
      }
      writer.writeString("layoutCode", query.layoutCode)
      writer.writeString("templateCode", query.templateCode)
      if (query.targetType.b) {
        writer.writeString("targetType", query.targetType.a)
      }
      writer.d("supportVersion", query.supportVersion)
    }
  }
