package com.torlanix.graphql.api.salePage

import i.d.a.h.u.n
import i.d.a.h.u.q

object DataMapper : n<Android_salePage_extraQuery.Data> {
    /**
     * All field reading for Data lives in Data.invoke, not here.
     */
    override fun map(responseReader: q): Android_salePage_extraQuery.Data =
      Android_salePage_extraQuery.Data.invoke(responseReader)
  }
