/*
 * Builds a PayProfileTypeList from a response reader by passing the reader to that type's invoke;
 * the mapper holds no state of its own.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PayProfileTypeListMapper : ResponseFieldMapper<Android_salePageQuery.PayProfileTypeList> {
  override fun map(responseReader: ResponseReader): Android_salePageQuery.PayProfileTypeList =
      Android_salePageQuery.PayProfileTypeList.invoke(responseReader)
}
