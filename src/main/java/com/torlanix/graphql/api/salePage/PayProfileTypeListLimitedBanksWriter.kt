package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object PayProfileTypeListLimitedBanksWriter : (List<String?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(value: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if (value != null) {
      for (item in value) {
        // Each string goes to writeString, null included, as a null list writes nothing.
        listItemWriter.writeString(item)
      }
    }
  }
}
