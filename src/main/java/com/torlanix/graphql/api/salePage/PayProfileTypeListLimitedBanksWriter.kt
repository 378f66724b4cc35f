package com.torlanix.graphql.api.salePage

import i.d.a.h.u.u

object PayProfileTypeListLimitedBanksWriter : (List<String?>?, u.a) -> Unit {
  override fun invoke(value: List<String?>?, listItemWriter: u.a) {
    if (value != null) {
      for (item in value) {
        // Each string goes to a, null included, as a null list writes nothing.
        listItemWriter.a(item)
      }
    }
  }
}
