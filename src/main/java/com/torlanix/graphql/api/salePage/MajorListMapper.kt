package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

class MajorListMapper : n<Android_salePageQuery.MajorList> {
  /**
   * Stateless; delegates to MajorList.invoke, so parsing rules live there.
   */
  override fun map(responseReader: q): Android_salePageQuery.MajorList = Android_salePageQuery.MajorList.invoke(responseReader)
}
