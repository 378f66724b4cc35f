/*
 * Exposes PromotionList parsing as a ResponseFieldMapper: map forwards the reader to
 * PromotionList.invoke, which does the field reading, and returns its result unchanged.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Response mapper for [Android_getSidebarQuery.PromotionList].
 */

object PromotionListMapper : ResponseFieldMapper<Android_getSidebarQuery.PromotionList> {
  override fun map(responseReader: ResponseReader): Android_getSidebarQuery.PromotionList =
      Android_getSidebarQuery.PromotionList.invoke(responseReader)
}
