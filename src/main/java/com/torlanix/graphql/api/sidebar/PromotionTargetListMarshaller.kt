/*
 * Writes each nullable Int of a nullable list through the list writer.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Marshaller for the promotion target list items.
 */
object PromotionTargetListMarshaller: Function2<List<Int?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<Int?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, but a null entry is still passed to writeInt as null.
    list?.forEach { value -> listItemWriter.writeInt(value) }
  }
}
