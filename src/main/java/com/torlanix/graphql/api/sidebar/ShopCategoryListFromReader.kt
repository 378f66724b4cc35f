package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A deserializer that interprets and deserializes the [ResponseReader] to a [ShopCategoryList] object.
 */
object ShopCategoryListFromReader: Function1<ResponseReader, Android_getSidebarQuery.ShopCategoryList> {
  /**
   * Parses exactly as ShopCategoryListMapper does, since both delegate straight to
   * ShopCategoryList.invoke.
   */
  override operator fun invoke(reader: ResponseReader): Android_getSidebarQuery.ShopCategoryList =
      Android_getSidebarQuery.ShopCategoryList.invoke(reader)
}
