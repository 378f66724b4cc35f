package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter as u

object MainInfoStringListWriter : (List<String?>?, u.ListItemWriter) -> Unit {
  override fun invoke(value: List<String?>?, listItemWriter: u.ListItemWriter) {
    if (value != null) {
      for (item in value) {
        // Strings go through writeString, not writeObject, as they have no marshaller.
        listItemWriter.writeString(item)
      }
    }
  }
}
