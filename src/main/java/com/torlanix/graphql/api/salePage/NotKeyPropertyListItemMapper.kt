package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object NotKeyPropertyListItemMapper : (ResponseReader.ListItemReader) -> Android_salePage_extraQuery.NotKeyPropertyList {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_salePage_extraQuery.NotKeyPropertyList {
      // Passes the whole-object mapper to reader.readObject rather than reading fields here.
      return reader.readObject(NotKeyPropertyListMapper()::map)
    }
  }
