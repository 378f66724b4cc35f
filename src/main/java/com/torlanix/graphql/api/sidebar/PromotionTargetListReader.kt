package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A deserializer that interprets and deserializes the [ResponseReader.ListItemReader] to an [Int].
 */
object PromotionTargetListReader: Function1<ResponseReader.ListItemReader, Int> {
  /**
   * Each promotion target element is read as a plain Int; the return type is non-null.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader): Int = reader.readInt()
}
