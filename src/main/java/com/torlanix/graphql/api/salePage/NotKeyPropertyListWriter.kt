package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal fun ResponseWriter.ListItemWriter.notKeyPropertyList(list: List<String?>?): Unit {
      // A null list writes nothing, and each null string is written as a null entry.
      list?.forEach { item -> writeString(item) }
    }
