package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A deserializer that interprets and deserializes the [ResponseReader] to a [ShopIntroduction] object.
 */
object ShopIntroductionFromReader: Function1<ResponseReader, Android_getSidebarQuery.ShopIntroduction> {
  /**
   * Reads one ShopIntroduction from an object-level reader; field parsing is done entirely by
   * ShopIntroduction.invoke.
   */
  override operator fun invoke(reader: ResponseReader):
      Android_getSidebarQuery.ShopIntroduction = Android_getSidebarQuery.ShopIntroduction.invoke(reader)
}
