/*
 * Builds a SkuPropertySetList from a response reader by handing the reader to that type's invoke;
 * the mapper itself keeps no state.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SkuPropertySetListMapper : ResponseFieldMapper<Android_salePageQuery.SkuPropertySetList> {
  override fun map(responseReader: ResponseReader): Android_salePageQuery.SkuPropertySetList =
      Android_salePageQuery.SkuPropertySetList.invoke(responseReader)
}
