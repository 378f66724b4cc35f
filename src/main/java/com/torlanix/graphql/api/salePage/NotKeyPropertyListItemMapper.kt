package com.torlanix.graphql.api.salePage

import i.d.a.h.u.q

object NotKeyPropertyListItemMapper : (q.a) -> Android_salePage_extraQuery.NotKeyPropertyList {
    override fun invoke(reader: q.a): Android_salePage_extraQuery.NotKeyPropertyList {
      // Passes the whole-object mapper to reader.b rather than reading fields here.
      return reader.b(NotKeyPropertyListMapper)
    }
  }
