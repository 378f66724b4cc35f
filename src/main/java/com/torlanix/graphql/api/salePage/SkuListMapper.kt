/*
 * Maps one SkuList from a response reader by forwarding the reader to SkuList's invoke; no state
 * is kept here.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SkuListMapper : ResponseFieldMapper<Android_salePageQuery.SkuList> {
  override fun map(responseReader: ResponseReader): Android_salePageQuery.SkuList =
      Android_salePageQuery.SkuList.invoke(responseReader)
}
