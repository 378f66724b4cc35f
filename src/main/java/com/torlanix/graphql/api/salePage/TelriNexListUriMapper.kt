package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

object TelriNexListUriMapper : n<Android_salePage_extraQuery.TelriNexListUri> {
    /**
     * Stateless, so one shared instance can serve every response read.
     */
    override fun map(responseReader: q): Android_salePage_extraQuery.TelriNexListUri =
      Android_salePage_extraQuery.TelriNexListUri.invoke(responseReader)
  }
