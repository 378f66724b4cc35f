package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A deserializer that interprets and deserializes the [ResponseReader] to a [ShopCyteRoList] object.
 */
object ShopCyteRoListFromReader: Function1<ResponseReader, Android_getSidebarQuery.ShopCyteRoList> {
  /**
   * Reads one ShopCyteRoList from an object-level reader; ShopCyteRoListFromListItemReader uses
   * it for each list element.
   */
  override operator fun invoke(reader: ResponseReader):
      Android_getSidebarQuery.ShopCyteRoList = Android_getSidebarQuery.ShopCyteRoList.invoke(reader)
}
