/*
 * A function object that reads a MainInfo from a response reader by forwarding it to MainInfo's
 * invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object SalePageMainInfoReader : (ResponseReader) -> Android_salePageQuery.MainInfo {
  override fun invoke(reader: ResponseReader): Android_salePageQuery.MainInfo =
      Android_salePageQuery.MainInfo.invoke(reader)
}
