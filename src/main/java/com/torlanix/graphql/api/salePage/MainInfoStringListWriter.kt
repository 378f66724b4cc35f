package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object MainInfoStringListWriter : (List<String?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(value: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if (value != null) {
      for (item in value) {
        // Strings go through writeString, not writeObject, as they have no marshaller.
        listItemWriter.writeString(item)
      }
    }
  }
}
