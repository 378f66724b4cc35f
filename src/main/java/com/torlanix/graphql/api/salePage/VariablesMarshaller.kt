/*
 * Writes the variables of both sale page queries into an input field writer, one named field per
 * variable, taken from the query each marshaller wraps.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class VariablesMarshaller(
  private val `query`: Android_salePageQuery
) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeInt("shopId", query.shopId)
    writer.writeString("salePageId", query.salePageId)
    // source goes out as its rawValue string, not as the object itself.
    writer.writeString("source", query.source.rawValue)
  }
}

class ExtraVariablesMarshaller(
  private val query: Android_salePage_extraQuery
) : InputFieldMarshaller {
    /**
     * shopId, salePageId, source, layoutCode, templateCode and supportVersion are written on every
     * call; only orderBy and targetType depend on defined.
     */
    override fun marshal(writer: InputFieldWriter) {
      writer.writeInt("shopId", query.shopId)
      writer.writeString("salePageId", query.salePageId)
      writer.writeString("source", query.source.rawValue)
      // orderBy and targetType are written only when defined; otherwise the key is omitted.
      if (query.orderBy.defined) {
        writer.writeString("orderBy", query.orderBy.value)
      }
      writer.writeString("layoutCode", query.layoutCode)
      writer.writeString("templateCode", query.templateCode)
      if (query.targetType.defined) {
        writer.writeString("targetType", query.targetType.value)
      }
      writer.writeInt("supportVersion", query.supportVersion)
    }
  }
