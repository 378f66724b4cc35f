/*
 * Exposes ShopCategoryList parsing as a ResponseFieldMapper: map forwards the reader to
 * ShopCategoryList.invoke, the same call ShopCategoryListFromReader makes, and returns its result.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Response mapper for [Android_getSidebarQuery.ShopCategoryList].
 */

object ShopCategoryListMapper : ResponseFieldMapper<Android_getSidebarQuery.ShopCategoryList> {
  override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ShopCategoryList =
      Android_getSidebarQuery.ShopCategoryList.invoke(responseReader)
}
