/*
 * Function object that parses a CustomLinkListMenu from a ResponseReader by delegating to
 * CustomLinkListMenu's invoke function.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object CmsSidebarInfoCustomLinkListMenuReader : Function1<ResponseReader, Android_getSidebarQuery.CustomLinkListMenu> {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.CustomLinkListMenu = Android_getSidebarQuery.CustomLinkListMenu.invoke(reader)
}
