package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

object PayProfileTypeListLimitedBanksReader : (q.ListItemReader) -> String? {
  /**
   * A null read is returned as is, never replaced with a default.
   */
  override fun invoke(reader: q.ListItemReader): String? = reader.readString()
}
