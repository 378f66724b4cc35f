/*
 * Writes each Review through its marshaller. A null list writes nothing. Null items still reach
 * writeObject as null.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal fun ResponseWriter.ListItemWriter.review(list: List<Android_salePage_extraQuery.Review?>?): Unit {
      list?.forEach { item -> item?.marshaller().run { writeObject(this) } }
    }
