package com.torlanix.graphql.api.salePage

import i.d.a.h.u.n
import i.d.a.h.u.q

class MajorListMapper : n {
  /**
   * Stateless; delegates to MajorList.invoke, so parsing rules live there.
   */
  override fun map(responseReader: q): Android_salePageQuery.MajorList = Android_salePageQuery.MajorList.invoke(responseReader)
}
