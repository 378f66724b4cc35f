package com.torlanix.graphql.api.salePage

import i.d.a.h.u.u

object MainInfoStringListWriter : (List<String?>?, u.a) -> Unit {
  override fun invoke(value: List<String?>?, listItemWriter: u.a) {
    if (value != null) {
      for (item in value) {
        // Strings go through a, not d, as they have no marshaller.
        listItemWriter.a(item)
      }
    }
  }
}
