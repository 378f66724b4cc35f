package com.torlanix.graphql.api.salePage

import i.d.a.h.u.q

/**
 * Holds no state; all field reading is left to NotKeyPropertyList.invoke.
 */
object NotKeyPropertyListMapper : (q) -> Android_salePage_extraQuery.NotKeyPropertyList {
    override fun invoke(reader: q): Android_salePage_extraQuery.NotKeyPropertyList {
      return Android_salePage_extraQuery.NotKeyPropertyList.invoke(reader)
    }
  }
