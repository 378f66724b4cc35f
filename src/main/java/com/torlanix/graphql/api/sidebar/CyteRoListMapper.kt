package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Response mapper for [Android_getSidebarQuery.CyteRoList].
 */

object CyteRoListMapper : ResponseFieldMapper<Android_getSidebarQuery.CyteRoList> {
  /**
   * Mapper form of CyteRoList parsing; the field reading itself lives in CyteRoList.invoke.
   */
  override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CyteRoList =
      Android_getSidebarQuery.CyteRoList.invoke(responseReader)
}
