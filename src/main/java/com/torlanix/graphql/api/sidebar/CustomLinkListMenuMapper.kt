/*
 * Exposes CustomLinkListMenu parsing as a ResponseFieldMapper, so it can be passed wherever a
 * mapper is expected.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Response mapper for [Android_getSidebarQuery.CustomLinkListMenu].
 */

object CustomLinkListMenuMapper : ResponseFieldMapper<Android_getSidebarQuery.CustomLinkListMenu> {
  override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CustomLinkListMenu {
    // All field reading happens inside invoke, and its result is returned unchanged.
    val customLinkListMenu = Android_getSidebarQuery.CustomLinkListMenu.invoke(responseReader)
    return customLinkListMenu
  }
}
