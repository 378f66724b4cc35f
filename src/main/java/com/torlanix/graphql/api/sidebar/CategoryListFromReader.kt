package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A deserializer that interprets and deserializes the [ResponseReader] to a [CategoryList] object.
 */
object CategoryListFromReader: Function1<ResponseReader, Android_getSidebarQuery.CategoryList> {
  /**
   * Reads one CategoryList from an object-level reader; field parsing is done entirely by
   * CategoryList.invoke.
   */
  override operator fun invoke(reader: ResponseReader): Android_getSidebarQuery.CategoryList =
      Android_getSidebarQuery.CategoryList.invoke(reader)
}
