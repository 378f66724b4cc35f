package com.torlanix.graphql.api.salePage

import i.d.a.h.u.q

object PayProfileTypeListLimitedBanksReader : (q.a) -> String? {
  /**
   * A null read is returned as is, never replaced with a default.
   */
  override fun invoke(reader: q.a): String? = reader.readString()
}
