package com.torlanix.graphql.api.salePage

import i.d.a.h.u.n
import i.d.a.h.u.q

class DataMapper : n {
  /**
   * Delegates to Data.invoke with responseReader passed on unchanged.
   */
  override fun map(responseReader: q): Android_salePageQuery.Data =
      Android_salePageQuery.Data.invoke(responseReader)
}
