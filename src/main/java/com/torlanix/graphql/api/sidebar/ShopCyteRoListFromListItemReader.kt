package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A deserializer that interprets and deserializes the [ResponseReader.ListItemReader] to a [ShopCyteRoList] object.
 */
object ShopCyteRoListFromListItemReader: Function1<ResponseReader.ListItemReader, Android_getSidebarQuery.ShopCyteRoList?> {
  /**
   * Each list element is read through readObject, with ShopCyteRoListFromReader parsing the
   * fields; the nullable return type admits null entries.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.ShopCyteRoList? {
    return reader.readObject<Android_getSidebarQuery.ShopCyteRoList>(ShopCyteRoListFromReader)
  }
}
